/*
 * Connects the eight annotated view fields of HealthInfoDetActivity to their views in its layout,
 * and later clears them. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id in the given source and fails if a view is missing or of
 * another type. unbind nulls the same fields and works once per binding.
 */
package com.ixvera.bxz_groupbuying.healthinfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class HealthInfoDetActivity_ViewBinding implements Unbinder {
  private HealthInfoDetActivity target;

  public HealthInfoDetActivity_ViewBinding(HealthInfoDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthInfoDetActivity_ViewBinding(HealthInfoDetActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is not found or the view has
    // the wrong type.
    target.spvPlay = Utils.findRequiredViewAsType(source, R.id.spv_play, "field 'spvPlay'", SuperPlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llInformationText = Utils.findRequiredViewAsType(source, R.id.ll_information_text, "field 'llInformationText'", LinearLayout.class);
    target.llInformationVideo = Utils.findRequiredViewAsType(source, R.id.ll_information_video, "field 'llInformationVideo'", LinearLayout.class);
    target.wVInformationText = Utils.findRequiredViewAsType(source, R.id.wv_information_text, "field 'wVInformationText'", WebView.class);
  }

  @Override
  public void unbind() {
    HealthInfoDetActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity sees spvPlay as null, which its lifecycle null checks allow for.
    target.spvPlay = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.tvTime = null;
    target.llInformationText = null;
    target.llInformationVideo = null;
    target.wVInformationText = null;
  }
}
