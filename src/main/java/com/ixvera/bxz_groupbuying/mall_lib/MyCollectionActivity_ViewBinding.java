/*
 * Binds MyCollectionActivity's annotated view fields to views found in a root view. It routes
 * clicks on the goods tab, the article tab, select-all and delete to the activity's onClick. The
 * four clickable views are kept in fields so that unbind can detach their listeners. unbind clears
 * every bound field and can run only once per binding.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View rlCommodityView;
  private View rlArticleView;
  private View tvSelectAllView;
  private View tvDeleteView;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, or if the view has the wrong type, and the
    // message names the field.
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    target.tvCommodityLine = Utils.findRequiredView(source, R.id.tv_commodityLine, "field 'tvCommodityLine'");
    view = Utils.findRequiredView(source, R.id.rl_commodity, "field 'rlCommodity' and method 'onClick'");
    target.rlCommodity = Utils.castView(view, R.id.rl_commodity, "field 'rlCommodity'", RelativeLayout.class);
    rlCommodityView = view;
    // ButterKnife's debouncing listener drops repeat clicks that come too close together, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.tvArticleLine = Utils.findRequiredView(source, R.id.tv_articleLine, "field 'tvArticleLine'");
    view = Utils.findRequiredView(source, R.id.rl_article, "field 'rlArticle' and method 'onClick'");
    target.rlArticle = Utils.castView(view, R.id.rl_article, "field 'rlArticle'", RelativeLayout.class);
    rlArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommodity = null;
    target.tvCommodityLine = null;
    target.rlCommodity = null;
    target.tvArticle = null;
    target.tvArticleLine = null;
    target.rlArticle = null;
    target.vpContent = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.rlEdit = null;

    // Detaching the listeners drops the views' references to the activity, which the click
    // callbacks hold.
    rlCommodityView.setOnClickListener(null);
    rlCommodityView = null;
    rlArticleView.setOnClickListener(null);
    rlArticleView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
