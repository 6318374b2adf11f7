/*
 * Fetches the address list with one asynchronous request and turns the outcome into one of two
 * view calls. An answer counts as success only when it is non-null and isSucc holds. A server
 * refusal and a network failure both end in getAddressListFailed. Both callbacks return early once
 * the activity is finishing, so the view is not called after it closes.
 */
package com.ixvera.bxz_groupbuying.address.presenter;

import android.app.Activity;

import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.address.bean.AddressListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.http.MyBaseResponse;

import java.util.List;

/** Loads the user's delivery addresses for its view. */
public class AddressPresenter {
    /**
     * Used to build the request and to check isFinishing before any call to the view.
     */
    private final Activity activity;
    private final IAddressView view;

    public AddressPresenter(Activity activity, IAddressView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * No page parameter is sent, so the whole list arrives in one answer.
     */
    public void getAddressList() {
        ProRequest.get(activity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5d7e9a3c1f2b8"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<AddressListBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<AddressListBean>> response) {
                        if (activity.isFinishing()) return;
                        if (response != null && response.isSucc()) {
                            view.getAddressListSuccess(response);
                        } else {
                            view.getAddressListFailed();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing()) return;
                        view.getAddressListFailed();
                    }
                });
    }

    public interface IAddressView {
        /**
         * The presenter itself never calls successRefresh; the view implements it as a way to
         * reload.
         */
        void successRefresh();

        void getAddressListSuccess(MyBaseResponse<List<AddressListBean>> response);

        void getAddressListFailed();
    }
}
