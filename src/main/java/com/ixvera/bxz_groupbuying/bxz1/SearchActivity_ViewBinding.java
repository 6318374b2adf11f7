/*
 * Finds SearchActivity's eight view fields by resource id and connects the search, delete and back
 * icons to the activity's single onClick, which branches on the view id. Each clickable view is
 * also kept here so unbind can remove its listener after nulling the fields. Binding throws if an
 * id is missing or has the wrong type. unbind works once and throws on a second call.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These three references exist only so unbind can detach the listeners after it has nulled the
   * activity's own fields.
   */
  private View ivSearchView;

  private View ivDeleteView;

  private View ivBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    // Each icon is looked up once and used both as a field, cast to ImageView, and as a click
    // source, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing wrapper covers only real taps. List clicks and the keyboard action call
    // SearchActivity.onClick directly, where only its ClickUtil check applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLenovo = Utils.findRequiredViewAsType(source, R.id.rv_lenovo, "field 'rvLenovo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rlTitle = null;
    target.rvContent = null;
    target.tvNoData = null;
    target.ivSearch = null;
    target.ivDelete = null;
    target.ivBack = null;
    target.rvLenovo = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
