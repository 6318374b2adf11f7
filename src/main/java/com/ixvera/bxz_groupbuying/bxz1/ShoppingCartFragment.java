/*
 * Shows the user's shopping cart with a two-column grid of recommended goods below it, and sends
 * every cart change to the server through ProRequest. The cart reloads through getCartList on
 * resume, when the page becomes visible, on pull-to-refresh, and after a successful delete,
 * move-to-favorites or spec edit. Selection flags, counts and SKU choices live in the adapter's
 * beans, and upSelect rebuilds the footer total from them, so it follows each change. The isManage
 * flag swaps the footer between checkout and delete/collect and blocks count and spec edits. Every
 * network callback returns early once the fragment is detached or no longer added, so no view is
 * touched after the fragment has left.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.MoneyUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.ShoppingCartClearingActivity;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.HomeCommodityListAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.ShoppingCartAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.ShoppingCartListBean;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.SpecificationPopup;
import com.ixvera.bxz_groupbuying.mall_lib.event.RefrelsShoppingCartEvent;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.ixvera.ui.base.bean.ListBean;
import com.ixvera.ui.base.manager.AccountManger;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 购物车
public class ShoppingCartFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;
    @BindView(R.id.tv_priceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.tv_priceSy)
    TextView tvPriceSy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Shown only while the last cart load returned at least one row, and hidden when it returned
     * an empty list.
     */
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    /**
     * Its beans are the one record of each row's selection, count and SKU; the positions passed to
     * the click listeners index straight into its data.
     */
    protected ShoppingCartAdapter cartAdapter;
    /**
     * Backs the recommendation grid; page 1 replaces its list and later pages append to it.
     */
    private HomeCommodityListAdapter listAdapter;

    /**
     * True while the footer shows delete/collect; the count buttons and the spec button do nothing
     * then, but row checkboxes still work.
     */
    private boolean isManage = false;
    /**
     * 1-based page of the recommendation list, used only by getBottom; a refresh resets it and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * At most one spec popup is kept; showSkuDialog dismisses a showing one before building the
     * next.
     */
    private BasePopupView specificationPopup;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {
        // The first load reuses the refresh path, so it fetches the cart and page 1 of the
        // recommendations; onResume and setUserVisibleHint may request the cart again.
        onRefresh(srlRefresh);
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        addTopMargin(rlBar);

        // The decoration's column count of 2 has to match the GridLayoutManager span count on the
        // next line.
        rvRecommend.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(5), false));
        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        listAdapter = new HomeCommodityListAdapter();
        rvRecommend.setAdapter(listAdapter);
        // Opens the detail route with the item's id under the key "id"; cart rows below use the
        // same route and key.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", listAdapter.getData().get(position).getId());
            routeActivity("/mall/CommodityDetActivity", bundle);
        });


        // With no item animator, the partial updates with "number" and "check" payloads redraw the
        // row in place without the change animation.
        rvContent.setItemAnimator(null);

        cartAdapter = new ShoppingCartAdapter();
        rvContent.setAdapter(cartAdapter);

        cartAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // goods_id is turned into a String because the detail route receives "id" as a
                // string extra.
                bundle.putString("id", String.valueOf(cartAdapter.getData().get(position).getGoods_id()));
                routeActivity("/mall/CommodityDetActivity", bundle);
            }
        });
        cartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ShoppingCartListBean bean = cartAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_specificationMore:
                        if (!ClickUtil.canClick()) {
                            return;
                        }
                        if (isManage) {
                            return;
                        }
                        // Product detail is fetched only on the first tap and cached on the bean;
                        // getDet opens the dialog when it arrives, later taps open it at once.
                        if (bean.getCommodityDetBean() == null) {
                            getDet(position);
                        } else {
                            showSkuDialog(position);
                        }

                        break;
                    case R.id.iv_jian:
                        if (isManage) {
                            return;
                        }

                        // The count never drops below 1 here; at 1 the tap leaves it unchanged but
                        // still sends 1 to the server.
                        if (bean.getNum() > 1) {
                            bean.setNum(bean.getNum() - 1);
                            cartAdapter.notifyItemChanged(position, "number");
                            upSelect();
                        }
                        // Every tap sends the count to the server. A failed request reloads the
                        // cart with the server's count.
                        setCartNum(cartAdapter.getData().get(position));
                        break;
                    case R.id.iv_jia:
                        if (isManage) {
                            return;
                        }
                        // The upper bound is the row's stock: with stock 3 and count 3 nothing
                        // changes locally, yet the count is sent again.
                        if(bean.getNum()<cartAdapter.getData().get(position).getStock()) {
                            bean.setNum(bean.getNum() + 1);
                            cartAdapter.notifyItemChanged(position, "number");
                            upSelect();
                        }
                        setCartNum(cartAdapter.getData().get(position));

                        break;
                    case R.id.iv_check:
                        // Only this row is toggled; the select-all icon is then read back from the
                        // adapter, so checking the last unchecked row turns it on.
                        bean.setSelect(!bean.isSelect());
                        cartAdapter.notifyItemChanged(position, "check");
                        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(cartAdapter.isSelectAll() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal, 0, 0, 0);
                        upSelect();
                        break;

                }
            }
        });
        // The fragment itself handles both pull-to-refresh and load-more.
        srlRefresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Builds the popup from the detail bean cached on the row, preset with the row's count and the
     * confirm label; the position is fixed when the popup is built.
     */
    private void showSkuDialog(final int position) {
        if (specificationPopup != null) {
            if (specificationPopup.isShow()) {
                specificationPopup.dismiss();
            }
        }
        specificationPopup = new XPopup.Builder(getContext())
                .asCustom(new SpecificationPopup(getContext(), cartAdapter.getData().get(position).getCommodityDetBean(), false, "确认选择", cartAdapter.getData().get(position).getNum(), new SpecificationPopup.SpecificationListener() {
                    @Override
                    public void onConfirm(CommodityDetBean.SkuBean skuBean, int number) {
                        // With a null SKU the bean is left as it is and nothing is sent; the row
                        // is only redrawn and the popup closed.
                        if (skuBean != null){
                            cartAdapter.getData().get(position).setSku_id(skuBean.getSku_id());
                            cartAdapter.getData().get(position).setSku_name(skuBean.getKey_name());
                            // The popup's count replaces the row's count before editCart runs,
                            // because editCart reads the count from the bean.
                            cartAdapter.getData().get(position).setNum(number);
                            editCart(skuBean,position);
                        }
                        upSelect();
                        cartAdapter.notifyItemChanged(position);
                        specificationPopup.dismiss();
                    }
                }));
        specificationPopup.show();

    }

    /**
     * Total is the sum of shop_price × num over selected rows, using MoneyUtils: rows of 12.50×2
     * and 3.00×1, both selected, give 28.00. shop_price must be a numeric string, since
     * Double.parseDouble throws otherwise.
     */
    private void upSelect() {
        tvBuy.setText("去结算（" + cartAdapter.selectCount() + "）");
        double price = 0;
        for (ShoppingCartListBean bean : cartAdapter.getData()) {
            if (bean.isSelect()) {
                price = MoneyUtils.add(price, MoneyUtils.mul (Double.parseDouble(bean.getShop_price()),bean.getNum()).doubleValue()).doubleValue();
            }

        }
        tvPrice.setText(StringUtils.changTVsize(MoneyUtils.formatAmountAsString(new BigDecimal(price)), 0.6f));
    }

    @OnClick({R.id.tv_manage, R.id.tv_selectAll, R.id.tv_buy, R.id.tv_delete, R.id.tv_collect})
    public void onClick(View view) {
        int id = view.getId();
        // Entering manage mode hides the price and checkout views and shows delete/collect;
        // leaving reverses that and recomputes the total, since selections may have changed
        // meanwhile.
        if (id == R.id.tv_manage) {
            if (isManage) {
                isManage = false;
                tvManage.setText("管理");
                tvCollect.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvPriceTitle.setVisibility(View.VISIBLE);
                tvPriceSy.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                upSelect();
            } else {
                isManage = true;
                tvManage.setText("完成");
                tvCollect.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                tvPriceTitle.setVisibility(View.GONE);
                tvPriceSy.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_selectAll) {
            // The icon is chosen from the state before the toggle: if every row was selected it
            // switches to unchecked, then selectAll receives the opposite of the old state.
            if (cartAdapter != null) {
                if (cartAdapter.isSelectAll()) {
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_checkbox_normal, 0, 0, 0);
                } else {
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_check, 0, 0, 0);

                }
                cartAdapter.selectAll(!cartAdapter.isSelectAll());
            }
            upSelect();

        } else if (id == R.id.tv_buy) {
            // Checkout, delete and collect each need at least one selected row; with none, a toast
            // is shown and no request is sent.
            boolean isChecked = false;
            for (ShoppingCartListBean bean : cartAdapter.getData()) {
                if (bean.isSelect()) {
                    isChecked = true;
                    break;
                }
            }
            if (!isChecked) {
                toast("请选择需要结算的商品");
                return;
            }
            //跳转结算
            checkGoodsNum();

        } else if (id == R.id.tv_delete) {
            boolean isChecked = false;
            for (ShoppingCartListBean bean : cartAdapter.getData()) {
                if (bean.isSelect()) {
                    isChecked = true;
                    break;
                }
            }
            if (!isChecked) {
                toast("请选择需要删除的商品");
                return;
            }
            // Deletion runs only from the right button; the left button closes the dialog and does
            // nothing else.
            showTwoBtnDialog("确定删除所选商品吗?", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    delCart();

                }

                @Override
                public void leftClick() {

                }
            });


        } else if (id == R.id.tv_collect) {
            boolean isChecked = false;
            for (ShoppingCartListBean bean : cartAdapter.getData()) {
                if (bean.isSelect()) {
                    isChecked = true;
                    break;
                }
            }
            if (!isChecked) {
                toast("请选择需要移入收藏夹的商品");
                return;
            }
            // Same confirmation as delete: only the right button moves the selected rows to
            // favorites.
            showTwoBtnDialog("确定将所选商品移入收藏夹吗?", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    addCollect();

                }

                @Override
                public void leftClick() {

                }
            });

        }
    }


    private void getCartList() {
        // When not logged in no request is made, and the list keeps whatever it already shows.
        if (!AccountManger.getInstance().isLogin()) return;
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5dd4fc3b61d33")).build().postAsync(true, new ICallback<BaseBean<List<ShoppingCartListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ShoppingCartListBean>> listBaseBean) {
                if (isDetached() || !isAdded()) return;
                // A non-empty result replaces the rows and resyncs the select-all icon and the
                // total from the new beans; an empty result hides the footer and clears the list.
                // A failed or unsuccessful response leaves the rows as they were.
                if (listBaseBean != null && listBaseBean.isSucc()) {
                    if (listBaseBean.data != null && !listBaseBean.data.isEmpty()) {
                        llBuy.setVisibility(View.VISIBLE);
                        cartAdapter.addNewData(listBaseBean.data);
                        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(cartAdapter.isSelectAll() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal, 0, 0, 0);
                        upSelect();
                    } else {
                        llBuy.setVisibility(View.GONE);
                        cartAdapter.addNewData(new ArrayList<>());
                    }

                }
                // setEmpty runs on every outcome, so the adapter has its empty layout whether or
                // not the load worked.
                setEmpty();
            }

            @Override
            public void onFail(int code, String msg) {
                if (isDetached() || !isAdded()) return;
                setEmpty();
            }


        });

    }

    private void setEmpty() {
        // The empty layout is installed only once: when there is none yet, or when it has no
        // children.
        if (cartAdapter.getEmptyLayout() == null || cartAdapter.getEmptyLayout().getChildCount() == 0) {
            cartAdapter.setEmptyView(R.layout.layout_shopping_cart_no_data);
            // getChildAt(0) is the inflated empty layout; its own tv_buy view, separate from the
            // footer's, finishes the host activity.
            cartAdapter.getEmptyLayout().getChildAt(0).findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("跳转挑选好货");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                }
            });
        }
    }

    /**
     * 修改购物车数量
     *
     * @param bean
     */
    private void setCartNum(ShoppingCartListBean bean) {
        // Sends the row's current num with its cart_id and sku_id. On success the local count is
        // kept and the list is not reloaded.
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5ddb9be016ddc"))
                .addParam("num", bean.getNum())
                .addParam("cart_id", bean.getId())
                .addParam("sku_id", bean.getSku_id())
                .build()
                .postAsync(true, new ICallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean body) {
                        if (isDetached() || !isAdded()) return;
                        if (!body.isSucc()) {
                            // The server kept its count: show that again.
                            toast(body.getMsg());
                            getCartList();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDetached() || !isAdded()) return;
                        toast(msg);
                        getCartList();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        getCartList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when a pager host reports this page as visible; a hide does nothing.
        if (isVisibleToUser) {
            getCartList();
        }
    }

    private void getDet(int position) {
        // Fetches the detail with a GET by goods_id; on success it is cached on the row and the
        // spec dialog opens. Failures are silent and the tap has no effect.
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5da6e7013ccbf"))
                .addParam("goods_id", cartAdapter.getData().get(position).getGoods_id())
                .build().getAsync(true, new ICallback<BaseBean<CommodityDetBean>>() {
            @Override
            public void onSuccess(BaseBean<CommodityDetBean> body) {
                if (isDetached() || !isAdded()) return;
                if (body != null && body.isSucc() && body.data != null) {
                    cartAdapter.getData().get(position).setCommodityDetBean(body.data);
                    showSkuDialog(position);
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void delCart() {
        // Joins the selected rows' ids with commas, in list order: selected rows with ids 7 and 9
        // give "7,9".
        String ids = "";
        for (final ShoppingCartListBean bean : cartAdapter.getData()) {
            if (bean.isSelect()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = bean.getId();
                } else {
                    ids = ids + "," + bean.getId();
                }
            }
        }
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5dd4e9d8e946a")).addParam("cart_ids", ids).build().postAsync(true, new ICallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean body) {
                if (isDetached() || !isAdded()) return;
                if (body != null && body.isSucc()) {
                    // After a successful delete the list is reloaded and a
                    // RefrelsShoppingCartEvent is posted on the default EventBus for any
                    // subscriber elsewhere; failures are silent.
                    getCartList();
                    EventBus.getDefault().post(new RefrelsShoppingCartEvent());

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void addCollect() {
        // Builds the same comma-joined id string as delCart and, on success, reloads and posts the
        // same event.
        String ids = "";
        for (final ShoppingCartListBean bean : cartAdapter.getData()) {
            if (bean.isSelect()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = bean.getId();
                } else {
                    ids = ids + "," + bean.getId();
                }
            }
        }
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5fd039ba784f9"))
                .addParam("cart_ids", ids).build().postAsync(true, new ICallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean body) {
                if (isDetached() || !isAdded()) return;
                if (body != null && body.isSucc()) {
                    getCartList();
                    EventBus.getDefault().post(new RefrelsShoppingCartEvent());

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void checkGoodsNum() {
        // Builds the comma-joined ids of the selected rows so the server can check them before
        // checkout opens.
        String ids = "";
        for (final ShoppingCartListBean bean : cartAdapter.getData()) {
            if (bean.isSelect()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = bean.getId();
                } else {
                    ids = ids + "," + bean.getId();
                }
            }
        }
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5fa666e539208"))
                .addParam("cart_ids", ids)
                .build()
                .postAsync(true, new ICallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        if (isDetached() || !isAdded()) return;
                        // Only a successful check opens ShoppingCartClearingActivity, with the
                        // selected beans as a parcelable list under "commodityList". The selection
                        // is read again here, so it reflects any change made while the request
                        // ran; a failure shows nothing.
                        if (data != null && data.isSucc()) {
                            ArrayList<ShoppingCartListBean> commodityList = new ArrayList<>();
                            for (final ShoppingCartListBean bean : cartAdapter.getData()) {
                                if (bean.isSelect()) {
                                    commodityList.add(bean);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("commodityList",commodityList);
                            openActivity(ShoppingCartClearingActivity.class,bundle);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    private void editCart(CommodityDetBean.SkuBean skuBean,int position) {
        // Sends the new SKU's id, price and key_name with the row's count; a successful response
        // reloads the list so the server's row replaces the edited one. On failure the bean keeps
        // the SKU already written into it.
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5fd09b784d8cc"))
                .addParam("cart_id", cartAdapter.getData().get(position).getId())
                .addParam("sku_id", skuBean.getSku_id())
                .addParam("shop_price", skuBean.getShop_price())
                .addParam("sku_name", skuBean.getKey_name())
                .addParam("num", cartAdapter.getData().get(position).getNum())
                .build().postAsync(true, new ICallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean body) {
                if (isDetached() || !isAdded()) return;
                if (body != null && body.isSucc() ) {
                    getCartList();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 精品推荐
     */
    private void getBottom() {
        // Requests the current page of goods_type 2 with a GET. A successful page is shown, and
        // the refresh layout is told more data exists only when that page was non-empty: an empty
        // page 3 ends paging.
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/5db113922d297"))
                .addParam("goods_type", 2)
                .addParam("page", page)
                .build().getAsync(true, new ICallback<BaseBean<ListBean<CommodityListBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListBean<CommodityListBean>> listBaseBean) {
                if (isDetached() || !isAdded()) return;
                if (listBaseBean.isSucc() && listBaseBean.getData() != null) {
                    showData(listBaseBean.getData());
                    srlComplete(true, !listBaseBean.getData().getData().isEmpty());
                } else {
                    srlComplete(false, false);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                if (isDetached() || !isAdded()) return;
                srlComplete(false, false);
            }
        });
    }

    private void srlComplete(boolean isSuccess,boolean hasMoreData) {
        // Page 1 ends the pull-to-refresh animation; later pages end load-more with success,
        // no-more-data or failure.
        if (page == 1) {
            srlRefresh.finishRefresh(isSuccess);
        } else {
            if (isSuccess) {
                if (hasMoreData) {
                    srlRefresh.finishLoadMore(true);
                } else {
                    srlRefresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                // The failed page is asked for again by the next load-more.
                page--;
                srlRefresh.finishLoadMore(false);
            }
        }
        // The empty layout is set only after a response, so it cannot show while the first page is
        // still loading.
        listAdapter.setEmptyView(R.layout.layout_information_view_no_data);
    }

    private void showData(ListBean<CommodityListBean> data) {
        // Page 1 replaces the grid's list, so a refresh drops the pages loaded before it; any
        // other page is appended.
        if (page == 1) {
            listAdapter.setList(data.getData());
        } else {
            listAdapter.addData(data.getData());
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; srlComplete steps it back if the request fails.
        page++;
        getBottom();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging and reloads both lists; the refresh animation is ended only by the
        // recommendation request, because the cart load never touches srlRefresh.
        page = 1;
        getCartList();
        getBottom();

    }
}
