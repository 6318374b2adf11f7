/*
 * Lets the user report a post. It loads the list of reasons, records the picked reason, counts the
 * typed characters, and on send uploads any chosen pictures before posting the report. The reason
 * adapter reports a pick through onEvent("choice"), which stores the reason's title and id and
 * redraws the list. The send path requires a reason, then either posts at once with an empty
 * images value or uploads the pictures first and posts their comma-joined paths. postsId and type
 * come from the starting bundle.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.ClickUtil;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.JBBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.JBLIstAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.interfaces.CommonBack;
import com.ixvera.ui.base.utils.ossutils.ImageUploadUtils;
import com.ixvera.ui.base.utils.ossutils.bean.ImageBean;
import com.ixvera.ui.base.widget.selectorimage.PictureSelectorImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a post ("postsId", "type"): a reason from the server's list, a text and pictures.
 */
public class ReportActivity extends BaseActivity implements OnAdapterListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.et_jb)
    EditText etJB;
    @BindView(R.id.tv_jb_txtNum)
    TextView tvJBNum;
    @BindView(R.id.iv_select)
    PictureSelectorImageView ivSelect;

    /**
     * Title of the chosen reason; JBLIstAdapter marks the row with this title.
     */
    public static String mJBText;
    /**
     * Sent as reason_id. It stays 0 until a pick, but sending is blocked until mJBText is set.
     */
    private int mJBId;
    private String postsId;
    private int type;
    private JBLIstAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        postsId = bundle.getString("postsId");
        // type defaults to 1 when the bundle lacks it, and it is passed on unchanged as "type".
        type = bundle.getInt("type", 1);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("举报");
        // mJBText is static and outlives each screen. Clearing it here keeps a reason picked on an
        // earlier report screen from marking a row or passing the check in onClick.
        mJBText = null;
        ivSelect.setCamera(false);
        // The activity passes itself as the OnAdapterListener, so the adapter's choice events
        // reach onEvent.
        rvContent.setAdapter(mAdapter = new JBLIstAdapter(this));
        etJB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200; for example, 35 characters gives "35/200". No
                // limit is enforced here.
                tvJBNum.setText(s.length() + "/200");
            }
        });
        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/6317718a2c5e4"))
                .build()
                .postAsync(true, new ICallback<BaseBean<List<JBBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<JBBean>> body) {
                        // A refused or empty answer leaves the list empty. With nothing to pick,
                        // sending stays blocked by the reason check.
                        if (body != null && body.isSucc() && body.getData() != null) {
                            mAdapter.addNewData(body.getData());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    public void onEvent(String type, Bundle data) {
        // Only "choice" events are handled; any other type is ignored.
        if (type.equals("choice")) {
            mJBText = data.getString("text");
            mJBId = data.getInt("id");
            // The whole list is redrawn so the old row loses its mark and the new one gains it,
            // since rows are compared with the static mJBText.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ivSelect.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_send})
    public void onClick(View view) {
        if (!ClickUtil.canClick()) return;
        // The text is optional; only a reason is required.
        if (TextUtils.isEmpty(mJBText)) {
            toast("请选择举报原因");
            return;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : ivSelect.getSelectImageList()) {
            // Collects a local file path for each picked picture, for upload.
            paths.add(media.getAvailablePath());
        }
        // With no pictures the upload is skipped and the report is sent at once with an empty
        // images value.
        if (paths.isEmpty()) {
            sendReport("");
            return;
        }
        ImageUploadUtils.getInstance().imageUplad(mActivity, paths, new CommonBack<List<ImageBean>>() {
            @Override
            public void getSucc(List<ImageBean> list) {
                StringBuilder images = new StringBuilder();
                for (ImageBean bean : list) {
                    // The comma goes before every path but the first; for example, paths a and b
                    // become "a,b".
                    images.append(images.length() > 0 ? "," : "").append(bean.getPath());
                }
                sendReport(images.toString());
            }

            @Override
            public void getError(int code, String message) {
                // A failed upload sends no report, and the user can tap again.
                toast("图片上传失败：" + message);
            }
        });
    }

    private void sendReport(String images) {
        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/631771c6d8a3b"))
                .addParam("posts_id", postsId)
                .addParam("type", type)
                .addParam("reason_id", mJBId)
                .addParam("content", etJB.getText().toString().trim())
                .addParam("images", images)
                .build()
                .postAsync(true, new ICallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean body) {
                        if (body != null && body.isSucc()) {
                            toast("举报成功");
                            // The screen closes only on success. On a refusal the server's message
                            // is shown and the input stays.
                            finish();
                        } else if (body != null) {
                            toast(body.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast("举报失败：" + msg);
                    }
                });
    }
}
