/*
 * Detail screen for one post, whose id arrives in the launch intent's extras under "id". onCreate
 * binds the views and sets up the comment list and the video player. It then starts two
 * independent requests: one for the post, which initUI shows as an image banner or a video
 * depending on whether a video URL is present, and one for the comments. The comment adapter
 * reports back through onEvent, and the commentId field set there is sent with the next comment. A
 * panel offers blacklisting or reporting the post, and the player follows the screen's lifecycle.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.utils.ImageShowUtils;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.RecommendCommentBean;
import com.ixvera.bxz_groupbuying.bean.RecommendDetBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.CommendAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.BannerImageAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

public class Main2ItemDetActivity extends Activity implements OnAdapterListener {

    @BindView(R.id.spv_play)
    SuperPlayerView spvPlay;

    @BindView(R.id.ll_main2_item_detImg)
    RelativeLayout llDetImg;
    @BindView(R.id.rv_content)
    RecyclerView rvList;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.banner_main2_item_img)
    Banner bannerImgList;
    @BindView(R.id.tv_main2_item_title)
    TextView tvTitle;
    @BindView(R.id.et_main2_item)
    EditText etSend;
    @BindView(R.id.ll_main2_item_detVideo)
    RelativeLayout llDetVideo;
    @BindView(R.id.tc_main2_item_count)
    TextView tvCount;
    @BindView(R.id.rl_lhjb)
    RelativeLayout rlLHJB;
    /**
     * Post id from the launch extras; sent as posts_id in every request of this screen and as
     * postsId to the report screen.
     */
    private String id;
    private CommendAdapter mAdapter;
    /**
     * Sent as comment_id with the next comment; 0 until a reply event sets it, and set back to 0
     * when the input is opened through et_toEt.
     */
    private int commentId = 0;

    /**
     * Filled in by initUI from the post details and null until the post has loaded; the share
     * dialog is built with it.
     */
    private String shareUrl;

    @Override
    public void onEvent(String type, Bundle data) {
        // A "delete" event reloads the whole comment list from the server.
        if (type.equals("delete")) {
            getCommentData();
        } else if (type.equals("reply")) {
            etSend.setFocusable(true);
            etSend.setFocusableInTouchMode(true);
            etSend.requestFocus();
            // Prefills the input with a reply prefix and the nickname from the event data, then
            // moves the cursor to the end so typing follows the prefix.
            etSend.setText("回复" + data.getString("nickname") + ":");
            etSend.setSelection(etSend.getText().length());
            // Stores the target comment id so the next send is posted with it as comment_id.
            commentId = data.getInt("comment");
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is requested only after focus is on the input, since showSoftInput
            // targets that view.
            imm.showSoftInput(etSend, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_item_det);
        ButterKnife.bind(this);
        StatusBarUtils.translucentStatusBar(this, true, false);
        ARouter.getInstance().inject(this);
        // Needs extras carrying "id"; getExtras returns null when the intent has none, and this
        // line would then throw.
        id = getIntent().getExtras().getString("id");

        rvList.setItemAnimator(null);
        // The adapter gets this activity as its OnAdapterListener, which is how its events reach
        // onEvent.
        rvList.setAdapter(mAdapter = new CommendAdapter(this));

        spvPlay.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                // The player's small return button goes through onBackPressed, so the player is
                // reset before the screen closes.
                Main2ItemDetActivity.this.onBackPressed();
            }

            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });
        // The post and its comments are fetched in parallel; neither waits for the other.
        getData();
        getCommentData();
    }

    private void initUI(boolean isImg, RecommendDetBean data) {
        shareUrl = data.getShare_h5_url();
        if (isImg) {
            llDetVideo.setVisibility(View.GONE);
            llDetImg.setVisibility(View.VISIBLE);
            // Example: with 4 images, the counter starts at 1/4.
            tvPos.setText("1/" + data.getImages().size());
            bannerImgList.setAdapter(new BannerImageAdapter<String>(data.getImages()) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    try {
                        Glide.with(holder.itemView)
                                .load(data)
                                .into(holder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerImgList.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object item, int position) {
                    // Opens the image viewer on the full image list at the tapped image's index.
                    ImageShowUtils.showImage(data.getImages(), position);
                }
            });
            bannerImgList.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index is 0-based, so selecting the third of 4 images (position 2)
                    // shows 3/4.
                    tvPos.setText((position + 1) + "/" + data.getImages().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            llDetVideo.setVisibility(View.VISIBLE);
            llDetImg.setVisibility(View.GONE);
            // The video URL is handed directly to the player, which starts playback.
            spvPlay.play(data.getVideo());
        }
        // The post text is shown in both the image and the video layout.
        tvTitle.setText(data.getContent());
    }

    private void getData() {
        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/63176ccc5fb49"))
                .addParam("posts_id", id)
                .build()
                .postAsync(true, new ICallback<BaseBean<RecommendDetBean>>() {
                    @Override
                    public void onSuccess(BaseBean<RecommendDetBean> body) {
                        // Results that arrive after the screen has begun finishing are ignored.
                        if (Main2ItemDetActivity.this.isFinishing()) return;
                        if (body != null && body.isSucc() && body.getData() != null) {
                            // A null or empty video URL picks the image layout; any other value
                            // picks video.
                            initUI(body.getData().getVideo() == null || body.getData().getVideo().equals(""), body.getData());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (Main2ItemDetActivity.this.isFinishing()) return;
                        // The toast appends the server's failure message to the load-failed text.
                        ToastUtils.show(Main2ItemDetActivity.this, "加载失败：" + msg);
                    }
                });
    }

    private void getCommentData() {
        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/63176de1671d4"))
                .addParam("posts_id", id)
                .build()
                .postAsync(true, new ICallback<BaseBean<RecommendCommentBean>>() {
                    @Override
                    public void onSuccess(BaseBean<RecommendCommentBean> body) {
                        if (body != null && body.isSucc() && body.getData() != null) {
                            // The total count changes only for a successful body with data.
                            tvCount.setText("全部评论" + body.getData().getComment_total());
                        }
                        // Any response reaching onSuccess clears the list first, and only a
                        // non-empty one refills it, so each load replaces the comments.
                        mAdapter.clearData();
                        if (body != null && body.isSucc() && body.getData() != null && body.getData().getData() != null && body.getData().getData().size() > 0) {

                            mAdapter.addNewData(body.getData().getData());
                        }
                    }

                    // A failed load leaves the current comments and count as they are.
                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Called from the send button with the trimmed input text, the post id and the current
     * commentId.
     */
    private void sendCommendData(String content, String id, int commentID) {
        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/63176e4553762"))
                .addParam("content", content)
                .addParam("comment_id", commentID)
                .addParam("posts_id", id)
                .build()
                .postAsync(true, new ICallback<BaseBean<RecommendDetBean>>() {
                    @Override
                    public void onSuccess(BaseBean<RecommendDetBean> body) {
                        // Reloads the comments so the new one shows, then empties the input. A
                        // refused comment keeps its text.
                        if (body != null && body.isSucc()) {
                            getCommentData();
                            etSend.setText("");
                        } else {
                            // A refused body shows its own message; a null body shows the prefix
                            // alone.
                            ToastUtils.show(Main2ItemDetActivity.this, "发送失败：" + (body == null ? "" : body.getMsg()));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(Main2ItemDetActivity.this, "发送失败：" + msg);
                    }
                });
    }

    // Blacklists this post
    private void setHei() {
        ProRequest.get(this)
                .setUrl(AppRequestApi.getUrl("/api/v1/631770927d983"))
                .addParam("posts_id", id)
                .addParam("type", 1)
                .addParam("to_user_id", "")
                .build()
                .postAsync(true, new ICallback<BaseBean<RecommendDetBean>>() {
                    @Override
                    public void onSuccess(BaseBean<RecommendDetBean> body) {
                        // On success, the toast asks the user to go back and refresh, since this
                        // screen does not change the post list.
                        ToastUtils.show(Main2ItemDetActivity.this, body != null && body.isSucc() ? "已拉黑，请返回刷新" : "拉黑失败");
                        // The options panel closes whether or not the request succeeded.
                        rlLHJB.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(Main2ItemDetActivity.this, "拉黑失败");
                        rlLHJB.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.btn_main2_item_send, R.id.tv_close, R.id.tv_more, R.id.tv_qx, R.id.tv_lh, R.id.tv_jb, R.id.et_toEt, R.id.rl_grass_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_more opens the rlLHJB options panel and tv_qx closes it; tv_lh and tv_jb run the
            // blacklist or the report and then close it.
            case R.id.tv_lh:
                setHei();
                break;
            case R.id.tv_jb:
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("postsId", id);
                intent.putExtra("type", 1);
                startActivity(intent);
                // The panel is hidden right away while the report screen opens on top.
                rlLHJB.setVisibility(View.GONE);
                break;
            case R.id.tv_more:
                rlLHJB.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_qx:
                rlLHJB.setVisibility(View.GONE);
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.btn_main2_item_send:
                // Sent with commentId, so text begun from a reply event goes out as a reply to
                // that comment.
                sendCommendData(etSend.getText().toString().trim(), id, commentId);
                break;
            case R.id.et_toEt:
                etSend.setFocusable(true);
                etSend.setFocusableInTouchMode(true);
                etSend.requestFocus();
                // Starting a fresh comment empties the input and resets commentId to 0, dropping
                // any pending reply target.
                etSend.setText("");
                commentId = 0;
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etSend, 0);
                break;
            case R.id.rl_grass_share:
                // The dialog is built with the shareUrl saved by initUI.
                new XPopup.Builder(this)
                        .asCustom(new ShareDialog(this, true)
                                .setShareUrl(shareUrl)
                        ).show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (spvPlay != null) {
            spvPlay.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (spvPlay != null) {
            // Held while the screen is away; onResume continues it.
            spvPlay.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (spvPlay != null) {
            // The player is reset before the normal back handling closes the screen.
            spvPlay.resetPlayer();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (spvPlay != null) {
            // Reset again on destruction, which also covers exits that skip onBackPressed, such as
            // finish() from tv_close.
            spvPlay.resetPlayer();
        }
    }
}
