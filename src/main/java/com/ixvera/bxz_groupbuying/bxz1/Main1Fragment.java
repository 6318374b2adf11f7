/*
 * Home tab that shows an ad banner, a grid of article categories and a paged list of recommended
 * health information, with pull-to-refresh and load-more. lazyInit runs onRefresh, which sends
 * three async requests: the banner, the categories, and page 1 of the information list. onLoadMore
 * appends the next page. Every callback returns early when the fragment is no longer attached, so
 * late responses do not touch its views. A banner click passes the ad's link to onStartPage, which
 * matches URL patterns to open a product, category, notice, information or web page. mTypeBeanList
 * mirrors the category adapter's data so that category clicks can read the item at the clicked
 * position.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.BaseGoto;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.Main1TypeBean;
import com.ixvera.bxz_groupbuying.decoration.HomeGroupTypeItemDecoration;
import com.ixvera.bxz_groupbuying.healthinfo.HealthInfoDetActivity;
import com.ixvera.bxz_groupbuying.healthinfo.HealthInfoListActivity;
import com.ixvera.bxz_groupbuying.home.adapter.HealthInformationAdapter;
import com.ixvera.bxz_groupbuying.home.adapter.Home1TypeAdapter;
import com.ixvera.bxz_groupbuying.home.bean.HealthInformationBean;
import com.ixvera.bxz_groupbuying.home.bean.HomeBean;
import com.ixvera.bxz_groupbuying.mall_lib.ClassDetailsActivity;
import com.ixvera.bxz_groupbuying.mall_lib.CommodityDetActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.ListBean;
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

public class Main1Fragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.dtv_search)
    TextView dtvSearch;
    @BindView(R.id.rl_bar)
    LinearLayout rlBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_type)
    RecyclerView rvType;

    @BindView(R.id.rv_healthInformation)
    RecyclerView rvHealthInformation;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    /**
     * Current page of the information list. It is reset to 1 on refresh, raised before each
     * load-more, and lowered again when a load-more fails.
     */
    private int page = 1;
    //健康资讯
    private HealthInformationAdapter healthInformationAdapter;
    private Home1TypeAdapter groupTypeAdapter;
    /**
     * Set only by a successful banner response. showBanner and the banner click handler both read
     * it.
     */
    private HomeBean mHomeBean;
    // 文章分类集合
    private List<Main1TypeBean> mTypeBeanList = new ArrayList<>();

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // The first load reuses the pull-to-refresh path, so it sends the same three requests.
        onRefresh(srlRefresh);
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        addTopMargin(rlBar, 25);
        srlRefresh.setOnRefreshLoadMoreListener(this);
        rvType.addItemDecoration(new HomeGroupTypeItemDecoration(5, ConvertUtils.dp2px(5), false));
        rvType.setAdapter(groupTypeAdapter = new Home1TypeAdapter());

        rvHealthInformation.setItemAnimator(null);
        rvHealthInformation.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(10), false));
        rvHealthInformation.setAdapter(healthInformationAdapter = new HealthInformationAdapter());
        healthInformationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the item at the clicked position from the adapter's current data, so it
                // matches what is displayed even after load-more has appended pages.
                bundle.putString("id", String.valueOf(healthInformationAdapter.getData().get(position).getId()));
                openActivity(HealthInfoDetActivity.class, bundle);
            }
        });
        groupTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The guard skips clicks made before any categories have loaded. Positions index
                // mTypeBeanList, which is filled in the same success branch as the adapter, so the
                // indices line up.
                if (mTypeBeanList.size() > 0) {
                    Intent intent = new Intent(mActivity, HealthInfoListActivity.class);
                    intent.putExtra("tag", mTypeBeanList.get(position).getId());
                    intent.putExtra("title", mTypeBeanList.get(position).getName());
                    intent.putExtra("type", 2);
                    intent.putExtra("key","");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 获取首页广告数据
     */
    private void getBannerData() {
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/5fc0cbfc71f70"))
                .build()
                .postAsync(new ICallback<BaseBean<HomeBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HomeBean> data) {
                        // The response can arrive after the fragment has left its activity, and
                        // its view fields may already be cleared by unbind. Returning here avoids
                        // touching them.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (data != null && data.isSucc() && data.getData() != null) {
                            mHomeBean = data.data;
                            showBanner();
                        }
                        // The refresh indicator is stopped even when the data was unusable, so it
                        // never stays spinning after a reply.
                        srlRefresh.finishRefresh();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        srlRefresh.finishRefresh(false);
                    }
                });
    }


    /**
     * 获取文章栏目
     */
    private void getTypeData() {
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/6335b23dabc66"))
                .build()
                .postAsync(new ICallback<BaseBean<List<Main1TypeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<Main1TypeBean>> data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Adapter and mirror list are updated together. An empty or failed
                        // response keeps the previous categories in both.
                        if (data != null && data.isSucc() && data.getData() != null && data.getData().size() > 0) {
                            groupTypeAdapter.addNewData(data.getData());
                            mTypeBeanList.clear();
                            mTypeBeanList.addAll(data.getData());
                        }
                        srlRefresh.finishRefresh();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        srlRefresh.finishRefresh(false);
                    }
                });
    }


    /**
     * 获取健康资讯
     */
    private void getHealthInfoData(boolean isRefresh) {
        // Requests one page of recommended information, using type 2, is_recommend 1 and the
        // current page field. isRefresh chooses between replacing the list (addNewData) and
        // appending to it (addData), and decides which indicator to stop.
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/5d648c8d37977"))
                .addParam("type", 2)
                .addParam("is_recommend", 1)
                .addParam("page", page)
                .build()
                .postAsync(true, new ICallback<BaseBean<ListBean<HealthInformationBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ListBean<HealthInformationBean>> data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (data != null && data.isSucc() && data.getData() != null) {
                            if (isRefresh) healthInformationAdapter.addNewData(data.getData().getData());
                            else healthInformationAdapter.addData(data.getData().getData());
                        }
                        if (isRefresh) {
                            srlRefresh.finishRefresh();
                        } else {
                            srlRefresh.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (isRefresh) {
                            srlRefresh.finishRefresh(false);
                        } else {
                            // Undoes the increment made in onLoadMore, so the next load-more asks
                            // for the same page again. For example, if page 2 fails, page drops
                            // back to 1 and the next attempt requests 2.
                            page--;
                            srlRefresh.finishLoadMore(false);
                        }
                    }
                });
    }


    @OnClick({R.id.dtv_search})
    public void onClick(View view) {
        // Returns early whenever ClickUtil.canClick reports false, so such a tap opens nothing.
        if (!ClickUtil.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.dtv_search:
                bundle.putString("ClassTag", "ZX");
                openActivity(SearchActivity.class, bundle);
                break;
            default:
                break;
        }
    }


    /**
     * 显示轮播
     */
    private void showBanner() {
        // With no ads the banner is hidden. Otherwise each ad's thumb URL is collected in list
        // order, so a banner position indexes the same ad in mHomeBean.getAd().
        if (mHomeBean.getAd() == null || mHomeBean.getAd().isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setBannerRound(ConvertUtils.dp2px(8));
            List<String> urls = new ArrayList<>();
            for (HomeBean.Ad bean : mHomeBean.getAd()) {
                urls.add(bean.getThumb());
            }
            banner.setAdapter(new BannerImageAdapter<String>(urls) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(data)
                            .into(holder.imageView);
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The banner passes a null name, so a category link opened from here always
                    // gets the default title.
                    onStartPage(mHomeBean.getAd().get(position).getHref(), null);
                }
            });
        }
    }

    /**
     * Checks the link against the patterns in a fixed order; the first match handles it and
     * returns. Example: a link containing goods-detail?goods_id=12 yields goods_id 12 and opens
     * CommodityDetActivity. Product and category links that lack their id open nothing. Notice and
     * information links that lack an id open the matching list page instead. A link that matches
     * no pattern and does not start with http is ignored.
     */
    private void onStartPage(String url_name, String name) {
        // 判断地址
        if (TextUtils.isEmpty(url_name)) {
            return;
        }
        //   跳转到商品详情
        if (url_name.contains("goods-detail?goods_id") || url_name.contains("goods-detail/index?goods_id")) {
            String goods_id = StringUtils.readValueFromUrlStrByParamName(url_name, "goods_id");
            if (!TextUtils.isEmpty(goods_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", goods_id);
                openActivity(CommodityDetActivity.class, bundle);
            }
            return;
        }
        //   跳转到商品分类
        if (url_name.contains("category-goods?cid") || url_name.contains("category-goods/index?cid") || url_name.contains("goods-search/index?cid")) {
            String cid = StringUtils.readValueFromUrlStrByParamName(url_name, "cid");
            if (!TextUtils.isEmpty(cid)) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", cid);
                bundle.putString("name", TextUtils.isEmpty(name) ? "商品" : name);
                openActivity(ClassDetailsActivity.class, bundle);
            }
            return;
        }
        // 跳转到公告详情
        if (url_name.contains("article-detail?id") || url_name.contains("article-detail/index?id")) {
            String msg_id = StringUtils.readValueFromUrlStrByParamName(url_name, "id");
            if (!TextUtils.isEmpty(msg_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("MSG_ID", msg_id);
                routeActivity("/message/NoticeDetailActivity", bundle);
            } else {
                routeActivity("/message/NoticeListActivity");
            }
            return;
        }
        // 跳转到资讯详情页面
        if (url_name.contains("information-details?id") || url_name.contains("information-details/index?id")) {
            String msg_id = StringUtils.readValueFromUrlStrByParamName(url_name, "id");
            if (!TextUtils.isEmpty(msg_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", msg_id);
                routeActivity("/home/HealthInfoDetActivity", bundle);
            } else {
                routeActivity("/home/HealthInfoListActivity");
            }
            return;
        }
        //网页链接
        if (url_name.startsWith("http")) {
            BaseGoto.toWebView(getContext(), "", url_name);
            return;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main1;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载健康资讯数据
        page++;
        // page is raised before the call because getHealthInfoData reads the field when it builds
        // its parameters.
        getHealthInfoData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //获取广告数据
        getBannerData();
        //获取文章栏目
        getTypeData();
        //获取健康资讯
        page = 1;
        // page is reset before the request for the same reason, so a refresh always fetches the
        // first page.
        getHealthInfoData(true);
    }
}
