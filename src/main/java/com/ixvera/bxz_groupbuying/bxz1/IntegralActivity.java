/*
 * Shows the user's point balance and a list of point records from the last 30 days. onCreate binds
 * the views, attaches an IntegralAdapter to the list, then starts two independent async requests.
 * getNumData writes the balance into tvIntegralNum, and get30Data passes the returned records to
 * the adapter. Either request may finish first, since each touches a different view. A failed
 * request is ignored, so its view keeps whatever it showed before. Clicks close the screen or open
 * AllIntegralActivity.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.IntegralBean;
import com.ixvera.bxz_groupbuying.bean.MoneyBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.IntegralAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.bean.BaseBean;

import java.util.Calendar;

public class IntegralActivity extends Activity {
    @BindView(R.id.rv_content)
    RecyclerView rvList;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    private IntegralAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Must run after setContentView, because the binding looks views up in the inflated
        // layout; rvList and tvIntegralNum stay null until then.
        ButterKnife.bind(this);
        StatusBarUtils.translucentStatusBar(this, true, false);
        ARouter.getInstance().inject(this);
        // With no item animator, no item animations run when the adapter's data changes.
        rvList.setItemAnimator(null);
        rvList.setAdapter( mAdapter = new IntegralAdapter());
        getNumData();
        get30Data();
    }

    /**
     * Handler registered by IntegralActivity_ViewBinding for both views.
     */
    @OnClick({R.id.tv_close, R.id.ll_integral_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.ll_integral_all:
                startActivity(new Intent(IntegralActivity.this, AllIntegralActivity.class));
                break;
        }
    }

    /**
     * Builds a date range running from 30 days ago to the end of today and requests the point
     * records inside it.
     */
    private void get30Data(){
        //今天
        Calendar toDate = Calendar.getInstance();
        int endYear = toDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January reads 0 and is sent as 1. Numbers are not
        // zero-padded, so day 5 of month 3 is sent as year-3-5.
        int endMonth = toDate.get(Calendar.MONTH) + 1;
        int endDay = toDate.get(Calendar.DAY_OF_MONTH);

        //30天前
        Calendar fromDate = Calendar.getInstance();
        // Adding -30 days rolls the month and year back as needed; for example, from the 10th of a
        // month the result falls in the previous month.
        fromDate.add(Calendar.DAY_OF_MONTH, -30);

        int startYear = fromDate.get(Calendar.YEAR);
        int startMonth = fromDate.get(Calendar.MONTH) + 1;
        int startDay = fromDate.get(Calendar.DAY_OF_MONTH);

        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/5d75bbc77d252"))
                .addParam("type", 0)
                .addParam("page", 0)
                .addParam("end_time", endYear + "-" + endMonth + "-" + endDay + " 23:59:59")
                .addParam("start_time", startYear + "-" + startMonth + "-" + startDay)
                .build()
                .postAsync(new ICallback<BaseBean<IntegralBean>>() {
                    @Override
                    public void onSuccess(BaseBean<IntegralBean> data) {
                        // Records are added only when the response succeeded and holds a non-empty
                        // list. Any other response leaves the adapter unchanged.
                        if (data != null && data.isSucc() && data.getData() != null && data.getData().getData() != null && data.getData().getData().size() > 0) {
                            mAdapter.addNewData(data.getData().getData());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });

    }

    //获取积分数量
    private void getNumData() {
        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/5cc45274d6be9"))
                .build()
                .postAsync(new ICallback<BaseBean<MoneyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MoneyBean> data) {
                        if (data != null && data.isSucc() && data.getData() != null) {
                            // Appending "" turns the score into text before setText shows it.
                            tvIntegralNum.setText(data.getData().getScore()+"");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
