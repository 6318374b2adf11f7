/*
 * Shows the platform's customer-service contacts: a WeChat id, operating hours, a main phone
 * number and a list of service phones. initViewsAndEvents sets the title, finds the views that
 * Butter Knife does not bind, and attaches the list and WeChat click handlers. It then calls
 * getDet, which fetches the contact data and fills the views on success. Tapping a list item or
 * the main number opens the dialer. Tapping the WeChat text copies it, but only once data has
 * arrived.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.ServiceListAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.PlatformBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 客服
 *
 */

public class ContactPlatform2Activity extends BaseActivity {

    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    RecyclerView rvPhone;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    private ServiceListAdapter listAdapter;
    /**
     * Null until getDet succeeds; the WeChat click handler checks it to decide whether there is
     * anything to copy.
     */
    private PlatformBean platformBean;
    ConstraintLayout clBar;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.acitivity_contact_platform;
    }

    @Override
    protected void initViewsAndEvents() {
        // The screen title is fixed text passed to the base activity's title helper.
        initTitle("平台客服");
        rvPhone = findViewById(R.id.rv_phone);
        clBar = findViewById(R.id.cl_bar);
        // clBar gets a top margin from the base activity, applied before the list is set up.
        addTopMargin(clBar);
        // The adapter is created and stored in one step, so listAdapter is set before the click
        // listener or getDet uses it.
        rvPhone.setAdapter(listAdapter = new ServiceListAdapter());
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call. The number comes from the tapped item's service phone at that list
                    // position.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listAdapter.getData().get(position).getService_phone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception ex) {
                    toast("此手机不支持拨打电话");
                }
            }
        });

        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the request succeeds does nothing, because platformBean is still
                // null.
                if (platformBean != null) {
                    ClipboardUtils.copyText(platformBean.getService_wechat());
                    toast("客服微信复制成功");
                }
            }
        });
        getDet();
    }

    /**
     * Bound by Butter Knife through R2 ids, but the body compares against R ids at run time.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_phone})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_phone) {
            try {
                // The number is read from tvPhone's current text and trimmed. Before getDet fills
                // it, the dial intent carries whatever placeholder text the layout has.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString().trim()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ex) {
                toast("此手机不支持拨打电话");
            }
        }
    }

    private void getDet() {
        // Posts one request carrying the "code" parameter. Results go to the callback, which
        // checks isFinishing first so that a finishing activity's views are not touched.
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5f802beb5cb06"))
                .addParam("code", "operation")
                .build()
                .postAsync(true, new ICallback<BaseBean<PlatformBean>>() {
                    @Override
                    public void onSuccess(BaseBean<PlatformBean> bean) {
                        if (isFinishing()) {
                            return;
                        }
                        // Views change only when the response reports success and carries data;
                        // any other response leaves them as they are.
                        if (bean.isSucc() && bean.getData() != null) {
                            platformBean = bean.getData();
                            tvWx.setText(platformBean.getService_wechat());
                            listAdapter.addNewData(platformBean.getService_list());
                            // Both operating-hours values are joined with a newline so they appear
                            // as two lines in tvTime.
                            tvTime.setText(platformBean.getOperating_hours1() + "\n" + platformBean.getOperating_hours2());
                            tvPhone.setText(platformBean.getService_phone());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed request leaves the screen unchanged, whether or not the
                        // activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }
}
