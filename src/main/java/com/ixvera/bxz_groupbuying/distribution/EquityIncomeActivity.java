/*
 * Loads the user's money summary once on open and writes four amounts into one text view, one per
 * line: total income, balance, frozen amount and total spending. There is no refresh, and a failed
 * request shows the failure message as a toast.
 */
package com.ixvera.bxz_groupbuying.distribution;

import android.widget.TextView;

import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.MoneyBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;

/**
 * The user's income, from the money summary.
 */
public class EquityIncomeActivity extends BaseActivity {
    private TextView tvContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_info;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("股权收益");
        tvContent = findViewById(R.id.tv_content);
        ProRequest.get(this).setUrl(AppRequestApi.getUrl("/api/v1/5cc45274d6be9"))
                .build().postAsync(new ICallback<BaseBean<MoneyBean>>() {
            @Override
            public void onSuccess(BaseBean<MoneyBean> bean) {
                // A refused answer or missing data leaves the text empty and shows no message;
                // only onFail shows a toast.
                if (isFinishing() || !bean.isSucc() || bean.getData() == null) {
                    return;
                }
                MoneyBean money = bean.getData();
                // Each amount is put after a ¥ sign exactly as sent, with no number formatting.
                tvContent.setText("总收入：¥" + money.getTotal_revenue_money()
                        + "\n账户余额：¥" + money.getUser_money()
                        + "\n冻结金额：¥" + money.getFreeze_money()
                        + "\n总消费：¥" + money.getTotal_consumption_money());
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isFinishing()) {
                    toast(msg);
                }
            }
        });
    }
}
