package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.youth.banner.Banner;

/**
 * Binds Main2ItemDetActivity's layout into its fields and sends eight views' clicks to its
 * onClick; unbind undoes both, in reverse.
 */
public class Main2ItemDetActivity_ViewBinding implements Unbinder {
  private Main2ItemDetActivity target;

  private View btnSendView;

  private View tvCloseView;

  private View tvMoreView;

  private View tvQxView;

  private View tvLhView;

  private View tvJbView;

  private View etToEtView;

  private View rlGrassShareView;

  @UiThread
  public Main2ItemDetActivity_ViewBinding(Main2ItemDetActivity target) {
    // With no root given, views are looked up in the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2ItemDetActivity_ViewBinding(final Main2ItemDetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.spvPlay = Utils.findRequiredViewAsType(source, R.id.spv_play, "field 'spvPlay'", SuperPlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_main2_item_title, "field 'tvTitle'", TextView.class);
    target.llDetVideo = Utils.findRequiredViewAsType(source, R.id.ll_main2_item_detVideo, "field 'llDetVideo'", RelativeLayout.class);
    target.llDetImg = Utils.findRequiredViewAsType(source, R.id.ll_main2_item_detImg, "field 'llDetImg'", RelativeLayout.class);
    target.bannerImgList = Utils.findRequiredViewAsType(source, R.id.banner_main2_item_img, "field 'bannerImgList'", Banner.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tc_main2_item_count, "field 'tvCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvList'", RecyclerView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.rlLHJB = Utils.findRequiredViewAsType(source, R.id.rl_lhjb, "field 'rlLHJB'", RelativeLayout.class);
    target.etSend = Utils.findRequiredViewAsType(source, R.id.et_main2_item, "field 'etSend'", EditText.class);
    // Each click view is also kept in its own field so unbind can remove its listener later.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_main2_item_send, "method 'onClick'");
    btnSendView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share target.onClick, which has to tell them apart by the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qx, "method 'onClick'");
    tvQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lh, "method 'onClick'");
    tvLhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jb, "method 'onClick'");
    tvJbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_toEt, "method 'onClick'");
    etToEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grass_share, "method 'onClick'");
    rlGrassShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2ItemDetActivity target = this.target;
    // A second unbind throws; clearing target right after the check makes any later call fail the
    // same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spvPlay = null;
    target.tvTitle = null;
    target.llDetVideo = null;
    target.llDetImg = null;
    target.bannerImgList = null;
    target.tvCount = null;
    target.rvList = null;
    target.tvPos = null;
    target.rlLHJB = null;
    target.etSend = null;

    // Clearing the listeners drops their reference to the activity from views that may outlive it.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvQxView.setOnClickListener(null);
    tvQxView = null;
    tvLhView.setOnClickListener(null);
    tvLhView = null;
    tvJbView.setOnClickListener(null);
    tvJbView = null;
    etToEtView.setOnClickListener(null);
    etToEtView = null;
    rlGrassShareView.setOnClickListener(null);
    rlGrassShareView = null;
  }
}
