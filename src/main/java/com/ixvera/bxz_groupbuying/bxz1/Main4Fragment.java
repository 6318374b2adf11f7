package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.BaseGoto;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.Main4TypeBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.Home4TypeAdapter;
import com.ixvera.bxz_groupbuying.decoration.HomeGroupTypeItemDecoration;
import com.ixvera.bxz_groupbuying.home.bean.HomeBean;
import com.ixvera.bxz_groupbuying.home.bean.MessageNumBean;
import com.ixvera.bxz_groupbuying.mall_lib.ClassDetailsActivity;
import com.ixvera.bxz_groupbuying.mall_lib.CommodityDetActivity;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.HomeCommodityListAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.ListBean;
import com.ixvera.ui.base.manager.AccountManger;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Mall tab: banner, category grid and a two-column paged goods list, with pull-to-refresh,
 * load-more and an unread-message badge.
 */
public class Main4Fragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.dtv_search)
    TextView dtvSearch;
    @BindView(R.id.rl_bar)
    LinearLayout rlBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.tv_msgNum)
    TextView tv_msgNum;

    private HomeCommodityListAdapter listAdapter;
    private Home4TypeAdapter groupTypeAdapter;
    private int page = 1;
    private List<Main4TypeBean> mTypeBeanList = new ArrayList<>();
    private HomeBean mHomeBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main4;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // The first lazy load goes through the same path as a pull-to-refresh, so page starts at 1
        // and all three requests are sent.
        onRefresh(srlRefresh);
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        addTopMargin(rlBar, 25);
        srlRefresh.setOnRefreshLoadMoreListener(this);

        rvType.addItemDecoration(new HomeGroupTypeItemDecoration(5, ConvertUtils.dp2px(20), false));
        rvType.setAdapter(groupTypeAdapter = new Home4TypeAdapter());
        //商品分页列表
        rvContent.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(9), false));
        // The span count of 2 must match the 2 given to GridSpacingItemDecoration, or the spacing
        // is worked out for the wrong number of columns.
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvContent.setAdapter(listAdapter = new HomeCommodityListAdapter());
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's data at click time, so it follows whatever
                // the last refresh or load-more left in the list.
                bundle.putString("id", listAdapter.getData().get(position).getId());
                routeActivity("/mall/CommodityDetActivity", bundle);
            }
        });

        groupTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The size check drops clicks while no type data has arrived yet.
                if (mTypeBeanList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", "" + mTypeBeanList.get(position).getId());
                    // An empty type name is sent as "商品".
                    bundle.putString("name", TextUtils.isEmpty(mTypeBeanList.get(position).getName()) ? "商品" : mTypeBeanList.get(position).getName());
                    openActivity(ClassDetailsActivity.class, bundle);
                }
            }
        });
    }

    private void getBannerData() {
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/5fc0cbfc71f70"))
                .build()
                .postAsync(new ICallback<BaseBean<HomeBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HomeBean> data) {
                        // Callbacks can arrive after the fragment has left its activity; they
                        // return early then, before touching any view.
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        if (data != null && data.isSucc() && data.getData() != null) {
                            mHomeBean = data.data;
                            showBanner();
                        }
                        // Banner, type and list requests each finish the refresh on their own, so
                        // the header can close before the others have returned.
                        srlRefresh.finishRefresh();
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        srlRefresh.finishRefresh(false);
                    }
                });
    }

    private void getTypeData() {
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/5fd06f9816f30"))
                .build()
                .postAsync(new ICallback<BaseBean<List<Main4TypeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<Main4TypeBean>> data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // A failed or empty result keeps the types already shown.
                        if (data != null && data.isSucc() && data.getData() != null && data.getData().size() > 0) {
                            groupTypeAdapter.addNewData(data.getData());
                            // The list is replaced, not appended, on each success, so click
                            // positions index the latest types.
                            mTypeBeanList.clear();
                            mTypeBeanList.addAll(data.data);
                        }
                        srlRefresh.finishRefresh();
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        srlRefresh.finishRefresh(false);
                    }
                });
    }

    //底部列表
    private void getHomeBottom() {
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/5fc0cc36bbf08"))
                .addParam("page", page)
                .addParam("goods_type", 5)
                .build()
                .postAsync(true, new ICallback<BaseBean<ListBean<CommodityListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ListBean<CommodityListBean>> data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (data.isSucc()) {
                            showData(data.getData());
                            // More pages are assumed while a page comes back non-empty; e.g. page
                            // 3 returning 0 items ends load-more with no more data.
                            srlComplete(true, !data.getData().getData().isEmpty());
                        } else {
                            srlComplete(false, false);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        srlComplete(false, false);
                    }
                });
    }

    @OnClick({R.id.dtv_search, R.id.iv_msg, R.id.btn_entrance_shopping_cart})
    public void onClick(View view) {
        if (!ClickUtil.canClick())
            return;
        switch (view.getId()) {
            case R.id.dtv_search://跳转搜索界面
                Bundle bundle = new Bundle();
                bundle.putString("ClassTag", "SC");
                openActivity(SearchActivity.class, bundle);
                break;
            case R.id.iv_msg:
                // Message center and cart both need login; without it only the login screen opens.
                if (!AccountManger.getInstance().isLogin()) {
                    routeActivity("/login/login");
                    return;
                }
                routeActivity("/message/MessageCenterActivity");
                break;
            case R.id.btn_entrance_shopping_cart: //点击进去购物车
                if (!AccountManger.getInstance().isLogin()) {
                    routeActivity("/login/login");
                    return;
                }
                routeActivity("/home/ShoppingCartActivity");
                break;
        }
    }

    private void showBanner() {
        // With no ads the banner is hidden instead of showing an empty carousel.
        if (mHomeBean.getAd() == null || mHomeBean.getAd().isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setBannerRound(ConvertUtils.dp2px(8));
        List<String> bannerList = new ArrayList<>();
        for (HomeBean.Ad item : mHomeBean.getAd()) {
            // Only thumb URLs go to the banner, and clicks index back into mHomeBean.getAd() by
            // position, so both lists share order and length.
            bannerList.add(item.getThumb());
        }
        banner.setAdapter(new BannerImageAdapter<String>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        // 监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                onStartPage(mHomeBean.getAd().get(position).getHref(), null);
            }
        });
    }

    /**
     * Turns a banner link into an in-app screen by substring tests on its path; the first matching
     * branch wins. Links that match none open in a web view only if they start with "http", and
     * any others are ignored. Banner clicks pass a null name, so the category list gets "商品".
     */
    private void onStartPage(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("goods-detail?goods_id") || url.contains("goods-detail/index?goods_id")) {
            //商品详情
            String goodsId = StringUtils.readValueFromUrlStrByParamName(url, "goods_id");
            // A goods link without a goods_id value opens nothing.
            if (!TextUtils.isEmpty(goodsId)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsId);
                openActivity(CommodityDetActivity.class, bundle);
            }
        } else if (url.contains("category-goods?cid") || url.contains("category-goods/index?cid")
                || url.contains("goods-search/index?cid")) {
            //商品列表
            String cid = StringUtils.readValueFromUrlStrByParamName(url, "cid");
            if (!TextUtils.isEmpty(cid)) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", cid);
                bundle.putString("name", TextUtils.isEmpty(name) ? "商品" : name);
                openActivity(ClassDetailsActivity.class, bundle);
            }
        } else if (url.contains("article-detail?id") || url.contains("article-detail/index?id")) {
            //消息详情
            String id = StringUtils.readValueFromUrlStrByParamName(url, "id");
            // An article link without an id opens the notice list instead.
            if (!TextUtils.isEmpty(id)) {
                Bundle bundle = new Bundle();
                bundle.putString("MSG_ID", id);
                routeActivity("/message/NoticeDetailActivity", bundle);
            } else {
                //消息列表
                routeActivity("/message/NoticeListActivity");
            }
        } else if (url.contains("information-details?id") || url.contains("information-details/index?id")) {
            String id = StringUtils.readValueFromUrlStrByParamName(url, "id");
            // An information link without an id opens the health info list instead.
            if (!TextUtils.isEmpty(id)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                routeActivity("/home/HealthInfoDetActivity", bundle);
            } else {
                //健康资讯
                routeActivity("/home/HealthInfoListActivity");
            }
        } else if (url.startsWith("http")) {
            //http链接
            BaseGoto.toWebView(getContext(), "", url);
        }
    }

    private void srlComplete(boolean isSucceed, boolean isHasMore) {
        // Page 1 is a refresh and later pages are load-more, and each is closed with its own
        // finish call.
        if (page == 1) {
            srlRefresh.finishRefresh(isSucceed);
        } else {
            if (isSucceed) {
                if (isHasMore)
                    srlRefresh.finishLoadMore(true);
                else
                    srlRefresh.finishLoadMoreWithNoMoreData();
            } else {
                // The failed page is asked for again by the next load-more.
                page--;
                srlRefresh.finishLoadMore(false);
            }
        }
        // Set after every load; the adapter shows it only while its data is empty.
        listAdapter.setEmptyView(R.layout.layout_information_view_no_data);
    }

    private void showData(ListBean<CommodityListBean> data) {
        // Page 1 replaces the list; later pages are appended.
        if (page == 1) {
            listAdapter.setList(data.getData());
        } else {
            listAdapter.addData(data.getData());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // getHomeBottom sends the current page, so it is advanced before the request.
        page++;
        getHomeBottom();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list and srlComplete finish the refresh rather
        // than a load-more.
        page = 1;
        getBannerData();
        getTypeData();
        getHomeBottom();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMsgNoRead();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes in a pager may not pass through onResume, so the badge is refreshed
        // here as well.
        if (isVisibleToUser) {
            getMsgNoRead();
        }
    }

    private void getMsgNoRead() {
        // When logged out no request is sent and the badge keeps its state.
        if (!AccountManger.getInstance().isLogin())
            return;
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/618a29f69036d"))
                .build()
                .postAsync(true, new ICallback<BaseBean<MessageNumBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MessageNumBean> data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // A failed response leaves the badge as it was.
                        if (data != null && data.isSucc()) {
                            if (data.getData() != null) {
                                // Counts above 99 show "99+" (150 gives "99+", 7 gives "7"); zero
                                // hides the badge with INVISIBLE, which keeps its layout space.
                                if (data.getData().getAll() > 0) {
                                    tv_msgNum.setVisibility(View.VISIBLE);
                                    if (data.getData().getAll() > 99)
                                        tv_msgNum.setText("99+");
                                    else
                                        tv_msgNum.setText(String.valueOf(data.getData().getAll()));
                                } else {
                                    tv_msgNum.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String error) {

                    }
                });
    }
}
