/*
 * Shows a two-column grid of health information items, loaded page by page, with pull-to-refresh
 * and load-more. onRefresh sets page to 1 and onLoadMore increases it. Both call
 * getHealthInfoData, whose callbacks pass the reply to showData, which replaces the list on page 1
 * and appends otherwise. They then call srlComplete to end the refresh or load-more state. page is
 * shared by all these steps, so each reply is handled with the page value held when it arrives.
 * Tapping an item opens HealthInfoDetActivity with that item's id.
 */
package com.ixvera.bxz_groupbuying.healthinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.home.adapter.HealthInformationAdapter;
import com.ixvera.bxz_groupbuying.home.bean.HealthInformationBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.ListBean;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 健康资讯列表
 */
public class HealthInfoListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    private HealthInformationAdapter listAdapter;
    /**
     * A type of 1 sends a keyword search; any other value sends a category lookup. The default is
     * 2.
     */
    private int type = 2;
    private String key = "";
    /**
     * id is the category id, sent when type is not 1; page counts from 1.
     */
    private int id, page = 1;

    /**
     * A type of 0 or an empty searchKey keeps the defaults, 2 and "". The resolved values are also
     * stored as arguments, so a recreated instance gets the same ones.
     */
    public HealthInfoListFragment(int categoryId, int type, String searchKey) {
        this.id = categoryId;
        if (type != 0) {
            this.type = type;
        }
        if (!TextUtils.isEmpty(searchKey)) {
            this.key = searchKey;
        }
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", this.type);
        args.putString("key", key);
        setArguments(args);
    }

    /**
     * The system restores the fragment through this constructor; onCreate then reads the other
     * constructor's values back from the arguments.
     */
    public HealthInfoListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the fields back from the arguments. With arguments written by the three-argument
        // constructor, type is never 0 and key is never null.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            type = getArguments().getInt("type");
            key = getArguments().getString("key");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_recycler_refresh;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // The first load goes through onRefresh, so it always starts at page 1.
        onRefresh(srlRefresh);
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // dp2px converts dp to pixels for the screen's density; for example 16 dp is 48 px on a 3x
        // screen.
        rvContent.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(12), ConvertUtils.dp2px(16), 0);
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two spans with 10 dp of spacing, matching the GridLayoutManager's column count above.
        rvContent.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(10), false));
        listAdapter = new HealthInformationAdapter();
        rvContent.setAdapter(listAdapter);

        srlRefresh.setOnRefreshLoadMoreListener(this);

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // The id is passed as a String because HealthInfoDetActivity reads it with
                // getString.
                bundle.putString("id", String.valueOf(listAdapter.getData().get(position).getId()));
                openActivity(HealthInfoDetActivity.class, bundle);
            }
        });
    }

    private void getHealthInfoData() {
        // Both branches call the same endpoint with type, is_recommend 0 and page. Type 1 adds
        // keyword from key, and any other type adds category_id from id instead.
        if (type == 1) {
            ProRequest.get(mActivity)
                    .setUrl(AppRequestApi.getUrl("/api/v1/5d648c8d37977"))
                    .addParam("type", type)
                    .addParam("keyword", key)
                    .addParam("is_recommend", 0)
                    .addParam("page", page)
                    .build()
                    .postAsync(true, new ICallback<BaseBean<ListBean<HealthInformationBean>>>() {
                        @Override
                        public void onSuccess(BaseBean<ListBean<HealthInformationBean>> bean) {
                            // The fragment may have left its activity before the reply arrives;
                            // the views are then left alone.
                            if (isDetached() || !isAdded()) {
                                return;
                            }
                            if (bean.isSucc()) {
                                showData(bean.getData());
                                // Load-more stays open only if this page returned items; for
                                // example, an empty page 3 marks no more data.
                                srlComplete(true, !bean.getData().getData().isEmpty());
                            } else {
                                srlComplete(false, false);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (isDetached() || !isAdded()) {
                                return;
                            }
                            srlComplete(false, false);
                        }
                    });
        } else {
            ProRequest.get(mActivity)
                    .setUrl(AppRequestApi.getUrl("/api/v1/5d648c8d37977"))
                    .addParam("type", type)
                    .addParam("category_id", id)
                    .addParam("is_recommend", 0)
                    .addParam("page", page)
                    .build()
                    .postAsync(true, new ICallback<BaseBean<ListBean<HealthInformationBean>>>() {
                        @Override
                        public void onSuccess(BaseBean<ListBean<HealthInformationBean>> bean) {
                            // The same detach check as in the keyword branch.
                            if (isDetached() || !isAdded()) {
                                return;
                            }
                            if (bean.isSucc()) {
                                showData(bean.getData());
                                srlComplete(true, !bean.getData().getData().isEmpty());
                            } else {
                                srlComplete(false, false);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (isDetached() || !isAdded()) {
                                return;
                            }
                            srlComplete(false, false);
                        }
                    });
        }
    }

    private void srlComplete(boolean isSuc, boolean canLoadMore) {
        // Page 1 is a refresh, so only the refresh indicator is finished, and canLoadMore is
        // ignored.
        if (page == 1) {
            srlRefresh.finishRefresh(isSuc);
        } else {
            if (isSuc) {
                if (canLoadMore) {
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

        // The empty view is set after every reply, success or failure; the adapter shows it only
        // while its list has no items.
        listAdapter.setEmptyView(R.layout.layout_information_view_no_data);
    }

    private void showData(ListBean<HealthInformationBean> data) {
        // Page 1 replaces the list, so a refresh drops all earlier appended pages.
        if (page == 1) {
            listAdapter.setList(data.getData());
        } else {
            listAdapter.addData(data.getData());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request; a failed load-more steps it back in srlComplete.
        page++;
        getHealthInfoData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes showData replace the list and srlComplete finish the refresh
        // rather than a load-more.
        page = 1;
        getHealthInfoData();
    }
}
