/*
 * Shows the user's team members in a pull-to-refresh list under a header that gives their count.
 * Each load fetches the whole team in one request, replaces the rows and rewrites the header. A
 * click on a row's child view copies that member's mobile number to the clipboard. A failure keeps
 * what was shown and displays the failure message.
 */
package com.ixvera.bxz_groupbuying.distribution;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.distribution.adapter.MyTeamAdapter;
import com.ixvera.bxz_groupbuying.distribution.bean.TeamBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The members the user brought in. "复制" on a row copies that member's mobile number.
 */
public class MyTeamActivity extends BaseActivity {
    private SmartRefreshLayout srlRefresh;
    private TextView tvHeader;
    private MyTeamAdapter adapter;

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
        initTitle("我的团队");
        tvHeader = findViewById(R.id.tv_header);
        srlRefresh = findViewById(R.id.srl_refresh);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setAdapter(adapter = new MyTeamAdapter());
        // Any clicked child view of a row copies that row's mobile number. Which child views take
        // clicks is set up in MyTeamAdapter.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ClipboardUtils.copyText(adapter.getData().get(position).getMobile());
            toast("复制成功");
        });
        srlRefresh.setOnRefreshListener(refreshLayout -> getData());
        getData();
    }

    private void getData() {
        ProRequest.get(this).setUrl(AppRequestApi.getUrl("/api/v1/65c1f0a2b7d32"))
                .build().postAsync(new ICallback<BaseBean<List<TeamBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<TeamBean>> bean) {
                if (isFinishing()) {
                    return;
                }
                // The refresh's success flag follows isSucc alone, even when the data turns out to
                // be missing.
                srlRefresh.finishRefresh(bean.isSucc());
                if (bean.isSucc() && bean.getData() != null) {
                    adapter.addNewData(bean.getData());
                    // Counts the rows in this answer; for example, 12 members give "团队人数：12".
                    tvHeader.setText("团队人数：" + bean.getData().size());
                }
                // Set after each answer, so an empty team shows the no-data layout.
                adapter.setEmptyView(R.layout.layout_information_view_no_data);
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isFinishing()) {
                    // The old rows and header stay as they were; only the refresh ends, in its
                    // failed state.
                    srlRefresh.finishRefresh(false);
                    toast(msg);
                }
            }
        });
    }
}
