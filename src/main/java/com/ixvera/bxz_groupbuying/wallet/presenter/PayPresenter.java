/*
 * Sends an order-creation POST with the caller's params and a loading spinner over the activity,
 * then hands the result to the IPayInfoView, skipping it when the activity is already finishing.
 * Only a success code with data reaches goPaySuccess; everything else, transport and parse errors
 * included, reaches goPayError.
 */
package com.ixvera.bxz_groupbuying.wallet.presenter;

import android.app.Activity;

import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.wallet.bean.PayOrderBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.bean.BaseBean;

import java.util.Map;

/** Creates orders on the server and reports the outcome to its view. */
public class PayPresenter {

    public interface IPayInfoView {
        void goPaySuccess(PayOrderBean bean);

        void goPayError(int code, String msg);
    }

    private final Activity activity;
    private final IPayInfoView view;

    public PayPresenter(Activity activity, IPayInfoView view) {
        this.activity = activity;
        this.view = view;
    }

    /** 创建订单 */
    public void goPayOrder(Map<String, Object> param) {
        ProRequest request = ProRequest.get(activity).setUrl(MallRequestApi.getUrl("/api/v1/5dd5b6f4c3a21"));
        for (Map.Entry<String, Object> e : param.entrySet()) {
            // addParam drops null values, so such keys are left out of the request.
            request.addParam(e.getKey(), e.getValue());
        }
        request.build().postAsync(true, new ICallback<BaseBean<PayOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<PayOrderBean> data) {
                if (activity.isFinishing()) {
                    return;
                }
                // isSucc() toasts the server's msg on a non-success code before goPayError runs; a
                // success code with no data reports code 1 as an error.
                if (data.isSucc() && data.getData() != null) {
                    view.goPaySuccess(data.getData());
                } else {
                    view.goPayError(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (!activity.isFinishing()) {
                    view.goPayError(code, msg);
                }
            }
        });
    }
}
