/*
 * Shows one mall product's detail page and starts the cart, checkout, favourite, share and
 * customer-service actions from it. The product id arrives in the bundle, and getDet fetches the
 * product into commodityDetBean, which showDet then spreads over the banner, prices, sales,
 * comment preview, HTML body and spec row. getSysConfigure and getTakeAddress run alongside it:
 * the first can reveal the comment section, the second fills the delivery address that buy() later
 * forwards. Most bottom-bar clicks send a logged-out user to the login route, and the ones that
 * need product data do nothing until commodityDetBean is set. The spec popup writes selectSkuBean
 * and number only from the spec row and the buy button; add-to-cart leaves them as they are.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.HtmlUtils;
import com.ixvera.base.utils.ImageShowUtils;
import com.ixvera.base.utils.JSONUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.DrawableTextView;
import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.address.bean.AddressListBean;
import com.ixvera.bxz_groupbuying.address.presenter.AddressPresenter;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.BannerImageAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.CommentListAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CollectionResultBean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.SysConfigureBean;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.FreightDescriptionDialog;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.SpecificationPopup;
import com.ixvera.bxz_groupbuying.wallet.events.BuySuccEvent;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.ixvera.ui.base.dialog.ShareDialog;
import com.ixvera.ui.base.event.HomeChangPagerEvent;
import com.ixvera.ui.base.http.MyBaseResponse;
import com.ixvera.ui.base.manager.AccountManger;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the screen with ARouter under this path, so other modules can open it by path instead
 * of by class.
 */
@Route(path = "/mall/CommodityDetActivity")
public class CommodityDetActivity extends BaseActivity implements AddressPresenter.IAddressView {

    @BindView(R2.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.tv_service)
    DrawableTextView tvService;
    @BindView(R2.id.tv_car)
    DrawableTextView tvCar;
    @BindView(R2.id.tv_join)
    TextView tvJoin;
    @BindView(R2.id.tv_buy)
    TextView tvBuy;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_originalPrice)
    TextView tvOriginalPrice;
    @BindView(R2.id.tv_originalPriceSy)
    TextView tvOriginalPriceSy;
    @BindView(R2.id.tv_sales)
    TextView tvSales;
    @BindView(R2.id.tv_teJiaSy)
    TextView tvTeJiaSy;
    @BindView(R2.id.tv_tejia)
    TextView tvTejia;

    @BindView(R2.id.cl_commodity)
    ConstraintLayout clCommodity;
    @BindView(R2.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R2.id.tv_commodityLine)
    View tvCommodityLine;
    @BindView(R2.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R2.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.v_line1)
    View vLine1;
    @BindView(R2.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R2.id.tv_praise)
    TextView tvPraise;
    @BindView(R2.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R2.id.tv_commentLine)
    View tvCommentLine;
    @BindView(R2.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.rl_guiGe)
    RelativeLayout rlGuiGe;
    @BindView(R2.id.tv_guiGe)
    TextView tvGuiGe;
    @BindView(R2.id.iv_arror)
    ImageView ivArror;
    @BindView(R2.id.cl_det)
    ConstraintLayout clDet;
    @BindView(R2.id.tv_det)
    TextView tvDet;
    @BindView(R2.id.tv_detLine)
    View tvDetLine;
    @BindView(R2.id.v_line)
    View vLine;
    @BindView(R2.id.tv_detTitle)
    TextView tvDetTitle;
    @BindView(R2.id.cl_addressTitle)
    TextView clAddressTitle;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.wv_det)
    WebView wvDet;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.tv_tejiaTitle)
    TextView tvTejiaTitle;
    @BindView(R2.id.cl_freightTitle)
    TextView clFreightTitle;
    @BindView(R2.id.ll_delivery)
    ConstraintLayout llDelivery;
    @BindView(R2.id.ll_freight)
    ConstraintLayout llFreight;
    @BindView(R2.id.iv_freightArror)
    ImageView ivFreightArror;
    @BindView(R2.id.tv_freight)
    TextView tvFreight;

    @BindView(R2.id.ll_return)
    LinearLayout llReturn;

    @BindView(R2.id.tv_return)
    TextView tvReturn;


    @BindView(R2.id.ll_earn)
    LinearLayout ll_earn;

    @BindView(R2.id.tv_earn)
    TextView tvEarn;
    /**
     * Customer-service phone number cache: empty until getContactContent fetches it, then reused
     * so later calls skip the request.
     */
    private String tel;

    /**
     * Null until the first full getDet succeeds; share, cart, buy, spec and favourite clicks check
     * it and stop while it is null.
     */
    private CommodityDetBean commodityDetBean;
    /**
     * The SKU chosen in a spec popup; it stays null for goods without specs, and buy() forwards it
     * as is.
     */
    private CommodityDetBean.SkuBean selectSkuBean;
    /**
     * Chosen quantity; 0 means nothing has been chosen yet, which makes the buy button open the
     * spec popup instead of going straight to checkout.
     */
    private int number = 0;
    private CommentListAdapter commentListAdapter;
    /**
     * Holds the most recently opened spec popup so its confirm callback can dismiss it; each
     * spec-opening click overwrites it.
     */
    private BasePopupView specificationPopup;
    /**
     * Product id from the bundle, sent as goods_id or collect_id by every product request here.
     */
    private String commodityId;
    /**
     * Set only by getTakeAddress; when present, buy() adds its id to the checkout bundle.
     */
    private AddressListBean addressListBean;
    private AddressPresenter presenter;

    @Override
    protected void getBundleData(Bundle bundle) {
        commodityId = bundle.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commodity_det;
    }

    @Override
    protected void initViewsAndEvents() {

        addTopMargin(rlBar);
        // The presenter must exist before the getAddressList call further down, and it reports
        // back through the IAddressView callbacks of this activity.
        presenter = new AddressPresenter(this, this);
        rvComment.setAdapter(commentListAdapter = new CommentListAdapter());
        WebSettings webSettings = wvDet.getSettings();
        // JavaScript is turned on for the product body HTML that showDet loads; the zoom settings
        // keep that content at a fixed scale.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Both requests are asynchronous, so their callbacks can arrive in either order;
        // getSysConfigure touches only the comment views, so the order does not matter.
        getDet(false);
        getSysConfigure();
        // Moves the tab underline to match the section in view. The lower section is tested first
        // because a scroll past the details title is also past the comment block. Example: with
        // the details title at 2000px and dp2px(10f) at 30px, scrollY 1975 exceeds 1970 and
        // underlines the details tab; at 1900 it falls through to the comment test.
        nsvView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > tvDetTitle.getTop() - ConvertUtils.dp2px(10f)) {
                tvCommodityLine.setVisibility(View.INVISIBLE);
                tvCommentLine.setVisibility(View.INVISIBLE);
                tvDetLine.setVisibility(View.VISIBLE);
            } else if (scrollY > rlComment.getTop() - ConvertUtils.dp2px(10f)) {
                tvCommodityLine.setVisibility(View.INVISIBLE);
                tvCommentLine.setVisibility(View.VISIBLE);
                tvDetLine.setVisibility(View.INVISIBLE);
            } else {
                tvCommodityLine.setVisibility(View.VISIBLE);
                tvCommentLine.setVisibility(View.INVISIBLE);
                tvDetLine.setVisibility(View.INVISIBLE);
            }
        });

        // The address list is requested only for a logged-in user; getTakeAddress below runs
        // either way.
        if (AccountManger.getInstance().isLogin()) {
            presenter.getAddressList();
        }
        getTakeAddress();
    }

    @Override
    public void successRefresh() {

    }

    @OnClick({R2.id.cl_comment, R2.id.rl_comment, R2.id.ll_delivery, R2.id.iv_back, R2.id.iv_share, R2.id.tv_service,
            R2.id.tv_car, R2.id.tv_join, R2.id.tv_buy, R2.id.rl_guiGe, R2.id.cl_det, R2.id.ll_freight, R2.id.tv_collect, R2.id.cl_commodity})
    public void onClick(View view) {
        if (!ClickUtil.canClick(view)) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_share) {
            if (commodityDetBean == null) {
                toast("数据加载中，请稍后");
                return;
            }
            // Checked before every popup so that no window is built for an activity that is
            // already closing.
            if (isFinishing()) {
                return;
            }
            new XPopup.Builder(this)
                    .asCustom(new ShareDialog(this).setCommodityDetBean(commodityDetBean)).show();
        } else if (view.getId() == R.id.tv_service) {
            if (!AccountManger.getInstance().isLogin()) {
                routeActivity("/login/login");
                return;
            }
            openActivity(ContactPlatform2Activity.class);

        } else if (view.getId() == R.id.tv_car) {
            if (!AccountManger.getInstance().isLogin()) {
                routeActivity("/login/login");
                return;
            }
            // The pager event is posted before routing to the main screen, carrying the value 3 as
            // is.
            EventBus.getDefault().post(new HomeChangPagerEvent(3));
            routeFinshOtherActivity("/home/MainActivity");
        } else if (view.getId() == R.id.tv_join) {
            if (!AccountManger.getInstance().isLogin()) {
                routeActivity("/login/login");
                return;
            }
            if (commodityDetBean == null) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // This popup hands the pick straight to addCart and does not store it in selectSkuBean
            // or number, so a later buy still uses the earlier selection.
            specificationPopup = new XPopup.Builder(this)
                    .asCustom(new SpecificationPopup(this, commodityDetBean, false, new SpecificationPopup.SpecificationListener() {
                        @Override
                        public void onConfirm(CommodityDetBean.SkuBean bean, int num) {
                            // Since && binds tighter than ||, this reads (has specs && bean ==
                            // null) || num == 0. Example: goods without specs, bean null and num 2
                            // pass, and addCart sends a null sku_id; num 0 is always rejected.
                            if ((commodityDetBean.getSpec_list() != null && !commodityDetBean.getSpec_list().isEmpty())
                                    && bean == null || num == 0) {
                                toast("请选择规格");
                                return;
                            }
                            addCart(bean, num);
                            specificationPopup.dismiss();
                        }
                    }))
                    .show();
        } else if (view.getId() == R.id.tv_buy) {
            if (!AccountManger.getInstance().isLogin()) {
                routeActivity("/login/login");
                return;
            }
            if (commodityDetBean == null) {
                return;
            }
            // Same precedence as the cart check. If a usable selection already exists, for example
            // from the spec row, checkout starts at once; otherwise the popup asks for one first.
            if ((commodityDetBean.getSpec_list() != null && !commodityDetBean.getSpec_list().isEmpty())
                    && selectSkuBean == null || number == 0) {
                if (isFinishing()) {
                    return;
                }
                specificationPopup = new XPopup.Builder(this)
                        .asCustom(new SpecificationPopup(this, commodityDetBean, false, new SpecificationPopup.SpecificationListener() {
                            @Override
                            public void onConfirm(CommodityDetBean.SkuBean bean, int num) {
                                // The pick is stored before it is validated, so even a rejected
                                // confirm overwrites the previous selection.
                                selectSkuBean = bean;
                                number = num;
                                if ((commodityDetBean.getSpec_list() != null && !commodityDetBean.getSpec_list().isEmpty())
                                        && selectSkuBean == null || number == 0) {
                                    toast("请选择规格");
                                    return;
                                }
                                buy();
                                specificationPopup.dismiss();
                            }
                        }))
                        .show();
            } else {
                buy();
            }
        } else if (view.getId() == R.id.rl_comment) {
            // Opening the full comment list needs no login, only the product id.
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", commodityId);
            openActivity(EvaluationActivity.class, bundle);
        } else if (view.getId() == R.id.cl_comment) {
            // The tab headers only scroll; the scroll listener then moves the underline.
            nsvView.smoothScrollTo(0, rlComment.getTop());
        } else if (view.getId() == R.id.rl_guiGe) {
            if (!AccountManger.getInstance().isLogin()) {
                routeActivity("/login/login");
                return;
            }
            if (commodityDetBean == null) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // The spec row only stores the choice and updates the shown price; it neither buys nor
            // adds to the cart.
            specificationPopup = new XPopup.Builder(this)
                    .asCustom(new SpecificationPopup(this, commodityDetBean, false, new SpecificationPopup.SpecificationListener() {
                        @Override
                        public void onConfirm(CommodityDetBean.SkuBean bean, int num) {
                            if ((commodityDetBean.getSpec_list() != null && !commodityDetBean.getSpec_list().isEmpty())
                                    && bean == null || num == 0) {
                                toast("请选择规格");
                                return;
                            }
                            // showDet makes this row visible only when spec_list is non-empty, so
                            // passing the check above implies bean is non-null here.
                            tvGuiGe.setText(bean.getKey_name());
                            // Uses the same price formatting as showDet, so the header follows the
                            // chosen SKU; the market price text changes, but its visibility stays
                            // as showDet set it.
                            tvOriginalPrice.setText(StringUtils.changTVsize(bean.getShop_price(), 0.6f));
                            tvTejia.setText(bean.getMarket_price());
                            selectSkuBean = bean;
                            number = num;
                            specificationPopup.dismiss();
                        }
                    }))
                    .show();
        } else if (view.getId() == R.id.cl_det) {
            nsvView.smoothScrollTo(0, tvDetTitle.getTop());
        } else if (view.getId() == R.id.ll_freight) {
            if (isFinishing()) {
                return;
            }
            // The freight dialog can open before the details load; it then receives null instead
            // of the freight text.
            new XPopup.Builder(this)
                    .asCustom(new FreightDescriptionDialog(this, commodityDetBean != null ? commodityDetBean.getFreight_explain() : null))
                    .show();
        } else if (view.getId() == R.id.tv_collect) {
            if (!AccountManger.getInstance().isLogin()) {
                routeActivity("/login/login");
                return;
            }
            if (commodityDetBean == null) {
                return;
            }
            // Toggles the favourite on the server; the result, not a local flip, decides the new
            // state.
            setCollection();
        } else if (view.getId() == R.id.cl_commodity) {
            nsvView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 收藏/取消
     */
    @SuppressLint("CheckResult")
    private void setCollection() {
        // Sends the product id with type 1. On success, the returned is_collection is written into
        // the bean and the button is redrawn. A failure changes nothing on screen.
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5d89f462c9c21"))
                .addParam("collect_id", commodityId)
                .addParam("type", 1)
                .build()
                .postAsync(true, new ICallback<BaseBean<CollectionResultBean>>() {
                    @Override
                    public void onSuccess(BaseBean<CollectionResultBean> data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (data != null && data.isSucc()) {
                            if (data.data != null) {
                                if (commodityDetBean != null) {
                                    commodityDetBean.setIs_collect(data.getData().getIs_collection());
                                    upCollect();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getSysConfigure() {
        // Fetches per-product settings. Only an onshelf value that parses to 0 acts here, by
        // showing the three comment views; any other value leaves them in their layout state.
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/60e561cd51d26"))
                .addParam("goods_id", commodityId)
                .setLoading(true)
                .build()
                .getAsync(true, new ICallback<BaseBean<SysConfigureBean>>() {
                    @Override
                    public void onSuccess(BaseBean<SysConfigureBean> data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (data != null && data.isSucc()) {
                            if (data.data != null) {
                                if (StringUtils.toInt(data.data.getOnshelf()) == 0) {
                                    clComment.setVisibility(View.VISIBLE);
                                    rlComment.setVisibility(View.VISIBLE);
                                    rvComment.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Loads the goods details. With salesOnly false it replaces commodityDetBean, redraws the whole page
     * and then reveals llContent.
     */
    @SuppressLint("CheckResult")
    private void getDet(boolean salesOnly) {
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5da6e7013ccbf"))
                .addParam("goods_id", commodityId)
                .setLoading(true)
                .build()
                .getAsync(true, new ICallback<BaseBean<CommodityDetBean>>() {
                    @Override
                    public void onSuccess(BaseBean<CommodityDetBean> data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (data != null && data.isSucc()) {
                            if (data.data != null) {
                                // salesOnly is true only for the refresh after a purchase. It copies the
                                // new sales count onto the existing bean and returns, so the shown
                                // details, the chosen SKU and any open popup stay bound to the
                                // same bean object.
                                if (salesOnly) {
                                    if (commodityDetBean != null) {
                                        commodityDetBean.setSales_sum(data.data.getSales_sum());
                                        if (tvSales != null) {
                                            tvSales.setText("销量" + StringUtils.getWanStr(commodityDetBean.getSales_sum()) + "件");
                                        }
                                    }
                                    return;
                                }
                                // A full load replaces the bean, and showDet redraws every section
                                // from it. A failed or unsuccessful response changes nothing, so
                                // the content keeps whatever visibility the layout gives it.
                                commodityDetBean = data.data;
                                showDet();
                                if (llContent != null) {
                                    llContent.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Called only after a full load. It reads every field from commodityDetBean, and calling it
     * again rewrites the same views.
     */
    private void showDet() {
        if (commodityDetBean == null) {
            return;
        }
        tvFreight.setText(commodityDetBean.getFreight_name());
        tvName.setText(commodityDetBean.getName());
        tvOriginalPrice.setText(StringUtils.changTVsize(commodityDetBean.getShop_price(), 0.6f));
        // Prices arrive as strings, so they are compared as doubles. Example: shop "99.00" and
        // market "99" both parse to 99.0, and the struck-through market price is hidden.
        if (StringUtils.toDouble(commodityDetBean.getShop_price()) ==
                StringUtils.toDouble(commodityDetBean.getMarket_price())) {
            tvTejia.setVisibility(View.INVISIBLE);
            tvTeJiaSy.setVisibility(View.INVISIBLE);
            tvTejiaTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTejia.setVisibility(View.VISIBLE);
            tvTeJiaSy.setVisibility(View.VISIBLE);
            tvTejiaTitle.setVisibility(View.VISIBLE);
            tvTejia.setText(commodityDetBean.getMarket_price());
            // The strike-through flag is OR-ed into the existing paint flags so other flags on the
            // view are kept.
            tvTejia.setPaintFlags(tvTejia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvTeJiaSy.setPaintFlags(tvTeJiaSy.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        tvSales.setText("销量" + StringUtils.getWanStr(commodityDetBean.getSales_sum()) + "件");
        tvCommentNum.setText("商品评价(" + StringUtils.getWanStr(commodityDetBean.getComment_total()) + ")");
        // A rate of 0 or below shows empty text; 98 shows 好评率98%.
        tvPraise.setText(commodityDetBean.getPraise_rate() <= 0 ? "" : "好评率" + commodityDetBean.getPraise_rate() + "%");
        // The body is loaded as inline HTML with no base URL, after passing through
        // HtmlUtils.webViewBreak.
        wvDet.loadDataWithBaseURL(null,
                HtmlUtils.webViewBreak(commodityDetBean.getBody()),
                "text/html", "utf-8", null);
        // The spec row exists only for goods with specs, which the null-bean reasoning in the spec
        // row's confirm relies on.
        if ((commodityDetBean.getSpec_list() != null && !commodityDetBean.getSpec_list().isEmpty())) {
            rlGuiGe.setVisibility(View.VISIBLE);
        } else {
            rlGuiGe.setVisibility(View.GONE);
        }
        // Syncs the favourite button with the is_collect value just loaded.
        upCollect();
        showBanner();
        // The comment preview comes from the detail response itself, not from a separate request.
        commentListAdapter.addNewData(commodityDetBean.getComment());

        if (StringUtils.toDouble(commodityDetBean.getDiscounts()) > 0) {

            tvReturn.setText(commodityDetBean.getDiscounts());

            llReturn.setVisibility(View.GONE);
        } else {
            llReturn.setVisibility(View.GONE);
        }

        if (StringUtils.toDouble(commodityDetBean.getCommission()) > 0) {
            tvEarn.setText(commodityDetBean.getCommission());
            ll_earn.setVisibility(View.GONE);
        } else {
            ll_earn.setVisibility(View.GONE);
        }
    }

    /**
     * is_collect equal to 1 means collected; any other value, including 0, shows the uncollected
     * text and icon.
     */
    private void upCollect() {
        if (commodityDetBean == null) {
            return;
        }
        tvCollect.setText(commodityDetBean.getIs_collect() == 1 ? "已收藏" : "收藏");
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, commodityDetBean.getIs_collect() == 1
                ? R.mipmap.ic_commodity_collect : R.mipmap.ic_commodity_uncollect, 0, 0);
    }

    /**
     * Relies on showDet having checked commodityDetBean for null.
     */
    private void showBanner() {
        // With no images the banner is hidden and no adapter is set.
        if (commodityDetBean.getImages() == null || commodityDetBean.getImages().isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new BannerImageAdapter<String>(commodityDetBean.getImages()) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                // Any exception thrown while starting an image load is caught and ignored, so
                // binding the other slides goes on.
                try {
                    Glide.with(holder.itemView).load(url).into(holder.imageView);
                } catch (Exception e) {

                }
            }
        }).addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Reads the image list at click time and opens the viewer at the tapped slide's
                // index.
                ImageShowUtils.showImage(commodityDetBean.getImages(), position);
            }
        });
    }

    /**
     * 加入购物车
     *
     * @param sku
     * @param num
     */
    private void addCart(CommodityDetBean.SkuBean sku, int num) {
        // Posts the product id, the SKU id (null for goods without specs) and the quantity. Only a
        // successful reply shows feedback, as the server's message; failures are silent.
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5dd4e8de8c6c9"))
                .addParam("goods_id", commodityId)
                .addParam("sku_id", sku != null ? sku.getSku_id() : null)
                .addParam("num", num)
                .build()
                .postAsync(true, new ICallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (data != null && data.isSucc()) {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }


    /**
     * Hands checkout everything under the keys commodity, SkuBean and number; SkuBean may be null
     * for goods without specs. address_id is added only once getTakeAddress has produced an
     * address.
     */
    private void buy() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("commodity", commodityDetBean);
        bundle.putSerializable("SkuBean", selectSkuBean);
        bundle.putInt("number", number);

        if (addressListBean != null) {
            bundle.putString("address_id", String.valueOf(addressListBean.getAddress_id()));
        }
        openActivity(ShoppingCartClearingActivity.class, bundle);
    }

    /**
     * Runs when EventBus delivers a BuySuccEvent to this activity. It refreshes only the sales
     * count, so the shown selection and any open popup keep their bean.
     */
    @Subscribe
    public void buySuccEvent(BuySuccEvent event) {
        getDet(true);
    }

    /**
     * Returning false drops the default title bar; this page uses its own top bar, rlBar.
     */
    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    /**
     * Uses the cached number if there is one. Otherwise it fetches the config for code
     * "operation", turns the data back into a JSON string and reads service_phone from it; an
     * empty result shows a failure toast, and a number goes on to callService.
     */
    public void getContactContent() {
        if (TextUtils.isEmpty(tel)) {
            ProRequest.get(this)
                    .setUrl(MallRequestApi.getUrl("/api/v1/5f802beb5cb06"))
                    .addParam("code", "operation")
                    .build()
                    .postAsync(new ICallback<BaseBean<Object>>() {
                        @Override
                        public void onSuccess(BaseBean<Object> data) {
                            if (data != null && data.isSucc()) {
                                if (data.data != null) {
                                    tel = JSONUtils.getNoteJson(JSON.toJSONString(data.data), "service_phone");
                                    if (TextUtils.isEmpty(tel)) {
                                        toast("获取客服电话失败");
                                    } else {
                                        callService();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }
                    });
        } else {
            callService();
        }
    }

    /**
     * Asks for confirmation before dialing, and does nothing without a number.
     */
    private void callService() {
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        showTwoDialog("拨打电话", tel, "取消",
                "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call. An exception, for example when no app handles the
                            // intent, ends in a toast.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            toast("此手机不支持拨打电话");
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getAddressListSuccess(MyBaseResponse<List<AddressListBean>> response) {

        // Skips the response when the activity is closing.
        if (isFinishing()) return;

        if (response != null && response.data != null) {
            response.data.isEmpty();
        }
    }

    @Override
    public void getAddressListFailed() {

    }

    /**
     * Fetches a single address. Any response that carries data is used, without the isSucc test
     * the other requests make.
     */
    public void getTakeAddress() {
        ProRequest.get(this).setUrl(MallRequestApi.getUrl("/api/v1/642787a6e6373"))
                .build()
                .postAsync(new ICallback<BaseBean<AddressListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<AddressListBean> data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (data != null && data.getData() != null) {
                            addressListBean = data.getData();
                            if (tvAddress != null) {
                                // Joins province, city and address with no separators and skips
                                // null or empty parts. Example: "A", null and "B" give "AB".
                                String addressInfo = "";
                                if (addressListBean.getProvince() != null && !addressListBean.getProvince().equals("")) {
                                    addressInfo = addressInfo + addressListBean.getProvince();
                                }

                                if (addressListBean.getCity() != null && !addressListBean.getCity().equals("")) {
                                    addressInfo = addressInfo + addressListBean.getCity();
                                }

                                if (addressListBean.getAddress() != null && !addressListBean.getAddress().equals("")) {
                                    addressInfo = addressInfo + addressListBean.getAddress();
                                }
                                tvAddress.setText(addressInfo);
                                // The address icon is set only once an address has loaded.
                                tvAddress.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_commodity_det_address, 0, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }
}
