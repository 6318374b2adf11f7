/*
 * Shows integral records in a paged list with pull-to-refresh and load-more, optionally limited to
 * a date range built from six text fields. page, timeQS and timeJS are the state every request
 * reads. getData sends them, puts the results in the adapter and finishes whichever spinner its
 * caller started. Refresh, the confirm button and the clear button reset page to 1 before loading.
 * Load-more raises page first and lowers it again if the request fails.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.IntegralBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.IntegralAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class AllIntegralActivity extends Activity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_content)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.et_time_nian1)
    EditText etTimeN1;
    @BindView(R.id.et_time_nian2)
    EditText etTimeN2;
    @BindView(R.id.et_time_ri1)
    EditText etTimeR1;
    @BindView(R.id.et_time_ri2)
    EditText etTimeR2;
    @BindView(R.id.et_time_yue1)
    EditText etTimeY1;
    @BindView(R.id.et_time_yue2)
    EditText etTimeY2;
    @BindView(R.id.rl_time)
    RelativeLayout tlTime;

    /**
     * 1-based page number. Page 1 goes to addNewData, and later pages go to addData.
     */
    private int page = 1;
    /**
     * timeQS is sent as start_time and timeJS as end_time. Both stay empty strings when no range
     * is set, and they are still sent.
     */
    private String timeQS = "", timeJS = "";

    private IntegralAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_integral);
        ButterKnife.bind(this);
        StatusBarUtils.translucentStatusBar(this, true, false);
        ARouter.getInstance().inject(this);
        srlRefresh.setOnRefreshLoadMoreListener(this);

        rvList.setItemAnimator(null);
        mAdapter = new IntegralAdapter();
        rvList.setAdapter(mAdapter);

        getData(false);
    }

    @OnClick({R.id.im_jfDate, R.id.tv_close, R.id.tv_timeOk, R.id.tv_time0})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.im_jfDate:
                tlTime.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_timeOk:
                // All six fields must be non-empty. Their contents are not checked further, so any
                // text goes out as typed.
                if (TextUtils.isEmpty(etTimeR1.getText()) || TextUtils.isEmpty(etTimeR2.getText())
                        || TextUtils.isEmpty(etTimeN1.getText()) || TextUtils.isEmpty(etTimeN2.getText())
                        || TextUtils.isEmpty(etTimeY1.getText()) || TextUtils.isEmpty(etTimeY2.getText())) {
                    ToastUtils.show(this, "请填写日期");
                    return;
                }
                // If N2, Y2 and R2 hold x, y and z, timeJS becomes "x-y-z 23:59:59", the last
                // second of that day. timeQS is built the same way from the first row but has no
                // time part.
                timeJS = etTimeN2.getText() + "-" + etTimeY2.getText() + "-" + etTimeR2.getText()+" 23:59:59";
                timeQS = etTimeN1.getText() + "-" + etTimeY1.getText() + "-" + etTimeR1.getText();
                tlTime.setVisibility(View.GONE);
                // A new range restarts at page 1, so its results go to addNewData instead of
                // addData.
                page = 1;
                getData(false);
                break;
            case R.id.tv_time0:
                timeJS = "";
                timeQS = "";
                tlTime.setVisibility(View.GONE);
                page = 1;
                getData(false);
                break;
        }
    }

    /**
     * isLoad only picks which spinner to finish. The page number comes from the field, which
     * callers set before calling.
     */
    private void getData(final boolean isLoad) {
        // Sent as a POST through postAsync, with type fixed at 0.
        ProRequest.get(this).setUrl(AppRequestApi.getUrl("/api/v1/5d75bbc77d252"))
                .addParam("type", 0)
                .addParam("page", page)
                .addParam("end_time", timeJS)
                .addParam("start_time", timeQS)
                .build().postAsync(new ICallback<BaseBean<IntegralBean>>() {
            @Override
            public void onSuccess(BaseBean<IntegralBean> bean) {
                // A response that is not a success, or that carries no list, leaves the adapter
                // untouched but still ends the spinner as successful.
                if (bean != null && bean.isSucc()) {
                    if (bean.getData() != null && bean.getData().getData() != null) {
                        // page is read when the response arrives, not when the request was sent.
                        if (page == 1) {
                            mAdapter.addNewData(bean.getData().getData());
                        } else {
                            mAdapter.addData(bean.getData().getData());
                        }
                    }
                }
                if (isLoad) {
                    srlRefresh.finishLoadMore();
                } else {
                    srlRefresh.finishRefresh(true);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (isLoad) {
                    // The failed page is asked for again by the next load-more.
                    page--;
                    srlRefresh.finishLoadMore(false);
                } else {
                    srlRefresh.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request is made; onFail lowers it again if this load fails.
        page++;
        getData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps any chosen date range. Only the clear button drops it.
        page = 1;
        getData(false);
    }
}
