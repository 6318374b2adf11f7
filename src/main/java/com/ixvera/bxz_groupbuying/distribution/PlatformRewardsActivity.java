/*
 * Shows the platform's rewards to the user: a header with the total and a pull-to-refresh list of
 * reward logs. Each load fetches both in one request, rewrites the header and replaces the rows. A
 * failure ends the refresh in its failed state, keeps the old content and shows the failure
 * message.
 */
package com.ixvera.bxz_groupbuying.distribution;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.distribution.adapter.PlatformRewardsAdapter;
import com.ixvera.bxz_groupbuying.distribution.bean.PlatformRewardsBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The platform's rewards to the user: the total and each reward log.
 */
public class PlatformRewardsActivity extends BaseActivity {
    private SmartRefreshLayout srlRefresh;
    private TextView tvHeader;
    private PlatformRewardsAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_header_list;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("平台奖励");
        tvHeader = findViewById(R.id.tv_header);
        srlRefresh = findViewById(R.id.srl_refresh);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setAdapter(adapter = new PlatformRewardsAdapter());
        srlRefresh.setOnRefreshListener(refreshLayout -> getData());
        getData();
    }

    private void getData() {
        ProRequest.get(this).setUrl(AppRequestApi.getUrl("/api/v1/65c1f0a2b7d33"))
                .build().postAsync(new ICallback<BaseBean<PlatformRewardsBean>>() {
            @Override
            public void onSuccess(BaseBean<PlatformRewardsBean> bean) {
                if (isFinishing()) {
                    return;
                }
                // The success flag follows isSucc alone, even when the data turns out to be
                // missing.
                srlRefresh.finishRefresh(bean.isSucc());
                if (bean.isSucc() && bean.getData() != null) {
                    // The total comes from the server and is not summed from the logs, so it need
                    // not match the listed amounts.
                    tvHeader.setText("累计奖励：¥" + bean.getData().getTotal_money());
                    adapter.addNewData(bean.getData().getLogs());
                }
                // Set after each answer, so a user with no logs sees the no-data layout.
                adapter.setEmptyView(R.layout.layout_information_view_no_data);
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isFinishing()) {
                    srlRefresh.finishRefresh(false);
                    toast(msg);
                }
            }
        });
    }
}
