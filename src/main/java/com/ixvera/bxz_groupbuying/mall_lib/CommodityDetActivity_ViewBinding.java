/*
 * Looks up the views of a commodity detail activity's layout in a given root view, stores them in
 * that activity's fields, and wires click handling for fourteen of them. Each of those fourteen
 * gets a Butter Knife debouncing listener that forwards the click to the activity's single
 * onClick(View), so the activity must tell them apart by view id. The clicked views are also kept
 * in this object's own fields. unbind() can then null the activity's fields and still detach every
 * listener. Constructing the object performs all binding at once, and unbind() may run only once
 * afterwards.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.DrawableTextView;
import com.youth.banner.Banner;

/**
 * Holds the bindings for one activity instance, from construction until unbind().
 */
public class CommodityDetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() sets it to null; unbind() checks it to detect a
   * second call.
   */
  private CommodityDetActivity target;

  /**
   * Each view* field keeps the view that received a listener, apart from the activity's field.
   * unbind() nulls the activity fields first and detaches listeners through these references
   * afterwards.
   */
  private View viewIvBack;

  private View viewIvShare;

  private View viewClCommodity;

  private View viewClComment;

  private View viewClDet;

  private View viewTvCollect;

  private View viewTvService;

  private View viewTvCar;

  private View viewTvJoin;

  private View viewTvBuy;

  private View viewLlDelivery;

  private View viewRlComment;

  private View viewLlFreight;

  private View viewRlGuiGe;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and fail.
   */
  public CommodityDetActivity_ViewBinding(CommodityDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each required view in layout order, either finding and casting it in one step, or
   * finding it, casting it, remembering it and attaching a listener. A missing id or a view of the
   * wrong class makes Butter Knife throw here, with the quoted field/method text in the message.
   */
  public CommodityDetActivity_ViewBinding(final CommodityDetActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message. It names both the field and the onClick
    // method because this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView, the type the activity's ivBack field
    // expects.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops a click that comes too soon after one it has just
    // handled, which keeps double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound listener calls the same target.onClick, so adding a clickable view means
        // handling its id in the activity's onClick as well.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, used for views that
    // need no listener.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    // tvCommodityLine is kept as a plain View, so its field needs no cast and works whatever
    // widget class the layout uses.
    target.tvCommodityLine = Utils.findRequiredView(source, R.id.tv_commodityLine, "field 'tvCommodityLine'");
    view = Utils.findRequiredView(source, R.id.cl_commodity, "field 'clCommodity' and method 'onClick'");
    target.clCommodity = Utils.castView(view, R.id.cl_commodity, "field 'clCommodity'", ConstraintLayout.class);
    viewClCommodity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentLine = Utils.findRequiredView(source, R.id.tv_commentLine, "field 'tvCommentLine'");
    view = Utils.findRequiredView(source, R.id.cl_comment, "field 'clComment' and method 'onClick'");
    target.clComment = Utils.castView(view, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    viewClComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDet = Utils.findRequiredViewAsType(source, R.id.tv_det, "field 'tvDet'", TextView.class);
    target.tvDetLine = Utils.findRequiredView(source, R.id.tv_detLine, "field 'tvDetLine'");
    view = Utils.findRequiredView(source, R.id.cl_det, "field 'clDet' and method 'onClick'");
    target.clDet = Utils.castView(view, R.id.cl_det, "field 'clDet'", ConstraintLayout.class);
    viewClDet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner is bound with the carousel library's Banner type, so the layout must declare that
    // widget class for this id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTejiaTitle = Utils.findRequiredViewAsType(source, R.id.tv_tejiaTitle, "field 'tvTejiaTitle'", TextView.class);
    target.tvTeJiaSy = Utils.findRequiredViewAsType(source, R.id.tv_teJiaSy, "field 'tvTeJiaSy'", TextView.class);
    target.tvTejia = Utils.findRequiredViewAsType(source, R.id.tv_tejia, "field 'tvTejia'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGuiGe = Utils.findRequiredViewAsType(source, R.id.tv_guiGe, "field 'tvGuiGe'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // wvDet must be a WebView in the layout; the activity loads into it through this field.
    target.wvDet = Utils.findRequiredViewAsType(source, R.id.wv_det, "field 'wvDet'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    // tvService and tvCar are bound as the app's DrawableTextView, a stricter type than TextView.
    // A plain TextView under these ids would fail the cast.
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", DrawableTextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onClick'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", DrawableTextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    viewTvJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlBar must be a RelativeLayout and gets no click listener.
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery' and method 'onClick'");
    // llDelivery is cast to ConstraintLayout, not LinearLayout, so the layout element for
    // ll_delivery must be a ConstraintLayout.
    target.llDelivery = Utils.castView(view, R.id.ll_delivery, "field 'llDelivery'", ConstraintLayout.class);
    viewLlDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    target.tvOriginalPriceSy = Utils.findRequiredViewAsType(source, R.id.tv_originalPriceSy, "field 'tvOriginalPriceSy'", TextView.class);
    target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    // The field is bound under the name ll_earn exactly as the activity declares it. Renaming
    // either side needs the other changed too.
    target.ll_earn = Utils.findRequiredViewAsType(source, R.id.ll_earn, "field 'll_earn'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // clAddressTitle and clFreightTitle are both bound as TextView, so their layout elements must
    // be TextViews.
    target.clAddressTitle = Utils.findRequiredViewAsType(source, R.id.cl_addressTitle, "field 'clAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivArror = Utils.findRequiredViewAsType(source, R.id.iv_arror, "field 'ivArror'", ImageView.class);
    target.clFreightTitle = Utils.findRequiredViewAsType(source, R.id.cl_freightTitle, "field 'clFreightTitle'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.ivFreightArror = Utils.findRequiredViewAsType(source, R.id.iv_freightArror, "field 'ivFreightArror'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_freight, "field 'llFreight' and method 'onClick'");
    // llFreight, like llDelivery, is expected to be a ConstraintLayout.
    target.llFreight = Utils.castView(view, R.id.ll_freight, "field 'llFreight'", ConstraintLayout.class);
    viewLlFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    view = Utils.findRequiredView(source, R.id.rl_guiGe, "field 'rlGuiGe' and method 'onClick'");
    // rlGuiGe is the last clickable view bound; it also forwards to target.onClick.
    target.rlGuiGe = Utils.castView(view, R.id.rl_guiGe, "field 'rlGuiGe'", RelativeLayout.class);
    viewRlGuiGe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDetTitle = Utils.findRequiredViewAsType(source, R.id.tv_detTitle, "field 'tvDetTitle'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    // After this line every activity field listed here is non-null until unbind() runs.
    target.llReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
  }

  /**
   * Releases the references in two phases, activity fields first and listeners second. After this
   * the activity no longer reaches its views through these fields, and the views no longer call
   * back into the activity.
   */
  @Override
  public void unbind() {
    CommodityDetActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the field resets makes any later unbind() take the
    // throwing path above.
    this.target = null;

    // Each view field the constructor set on the activity is reset to null, so using one after
    // unbind() gives a NullPointerException.
    target.ivBack = null;
    target.ivShare = null;
    target.llContent = null;
    target.tvCommodity = null;
    target.tvCommodityLine = null;
    target.clCommodity = null;
    target.tvComment = null;
    target.tvCommentLine = null;
    target.clComment = null;
    target.tvDet = null;
    target.tvDetLine = null;
    target.clDet = null;
    target.banner = null;
    target.tvTejiaTitle = null;
    target.tvTeJiaSy = null;
    target.tvTejia = null;
    target.tvOriginalPrice = null;
    target.tvSales = null;
    target.tvName = null;
    target.tvCollect = null;
    target.tvGuiGe = null;
    target.tvCommentNum = null;
    target.tvPraise = null;
    target.rvComment = null;
    target.wvDet = null;
    target.tvService = null;
    target.tvCar = null;
    target.tvJoin = null;
    target.tvBuy = null;
    target.rlBar = null;
    target.llDelivery = null;
    target.rlComment = null;
    target.nsvView = null;
    target.tvOriginalPriceSy = null;
    target.tvEarn = null;
    target.ll_earn = null;
    target.vLine = null;
    target.clAddressTitle = null;
    target.tvAddress = null;
    target.ivArror = null;
    target.clFreightTitle = null;
    target.tvFreight = null;
    target.ivFreightArror = null;
    target.llFreight = null;
    target.vLine1 = null;
    target.rlGuiGe = null;
    target.tvDetTitle = null;
    target.tvReturn = null;
    target.llReturn = null;

    // Listeners are removed through the view* references, because the matching activity fields are
    // already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewClCommodity.setOnClickListener(null);
    viewClCommodity = null;
    viewClComment.setOnClickListener(null);
    viewClComment = null;
    viewClDet.setOnClickListener(null);
    viewClDet = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewLlDelivery.setOnClickListener(null);
    viewLlDelivery = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewLlFreight.setOnClickListener(null);
    viewLlFreight = null;
    viewRlGuiGe.setOnClickListener(null);
    viewRlGuiGe = null;
  }
}
