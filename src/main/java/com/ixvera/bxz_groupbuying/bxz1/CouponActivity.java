/*
 * Shows coupons of type 2 in one list fetched with a single GET, which pull-to-refresh reloads.
 * There is no paging: load-more ends at once, and every refresh goes to addNewData. The three
 * overrides give BaseActivity the layout, the choice of the default title bar and the setup step.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.CouponBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.CouponAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CouponActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_content)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    private CouponAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coupon;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的优惠券");

        srlRefresh.setOnRefreshLoadMoreListener(this);

        rvList.setItemAnimator(null);
        mAdapter = new CouponAdapter();
        rvList.setAdapter(mAdapter);

        // Calling onRefresh directly runs the first load through the same path as a pull.
        onRefresh(srlRefresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Everything arrives in one response, so there is nothing more to load.
        srlRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        ProRequest.get(this).setUrl(AppRequestApi.getUrl("/api/v1/5cb5ad18a18fb"))
                .addParam("type", 2)
                .build().getAsync(new ICallback<BaseBean<List<CouponBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<CouponBean>> bean) {
                // An unsuccessful response or null data leaves the current list as it is, but the
                // spinner still ends as successful.
                if (bean != null && bean.isSucc() && bean.getData() != null) {
                    mAdapter.addNewData(bean.getData());
                }
                srlRefresh.finishRefresh(true);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the list already shown is kept.
                srlRefresh.finishRefresh(false);
            }
        });
    }
}
