/*
 * Shows one health information item, fetched with the id read from the launch extras.
 * initViewsAndEvents posts that id, and a successful reply selects one of two panels. With no
 * video, the HTML body is loaded into a WebView. Otherwise the video panel gets the title,
 * synopsis, click count and time, and the SuperPlayerView plays the video path. The lifecycle
 * overrides pass resume and pause on to the player and reset it on back press and on destroy.
 */
package com.ixvera.bxz_groupbuying.healthinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.healthinfo.bean.HealthInfoDetbean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康资讯详情
 */
@Route(path = "/home/HealthInfoDetActivity")
public class HealthInfoDetActivity extends BaseActivity {

    @BindView(R.id.spv_play)
    SuperPlayerView spvPlay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_information_text)
    LinearLayout llInformationText;
    @BindView(R.id.ll_information_video)
    LinearLayout llInformationVideo;
    @BindView(R.id.wv_information_text)
    WebView wVInformationText;

    /**
     * Item id from the "id" extra; it stays null if the extra is absent.
     */
    private String id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_health_info_det;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("详情");
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/5d64a46459991"))
                .addParam("id", id)
                .build()
                .postAsync(true, new ICallback<BaseBean<HealthInfoDetbean>>() {
                    @Override
                    public void onSuccess(BaseBean<HealthInfoDetbean> bean) {
                        // The reply can arrive after the screen has begun closing; returning early
                        // keeps it from touching views of a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if (bean != null && bean.isSucc() && bean.getData() != null) {
                            // Only a null or empty video string selects the text panel; any other
                            // value, even blank spaces, selects the video panel.
                            if (bean.getData().getVideo() == null || "".equals(bean.getData().getVideo())) {
                                llInformationText.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE, so the hidden panel still keeps its
                                // layout space.
                                llInformationVideo.setVisibility(View.INVISIBLE);
                                // The body is rendered as HTML in UTF-8 with no base URL given.
                                wVInformationText.loadDataWithBaseURL(null, bean.getData().getBody(), "text/html", "utf-8", null);
                            } else {
                                llInformationText.setVisibility(View.INVISIBLE);
                                llInformationVideo.setVisibility(View.VISIBLE);
                                // The callback is set before playback starts, so the small-return
                                // button already leads through onBackPressed and its reset.
                                initPlayerCallback();
                                // Posts the item data on the default EventBus for subscribers
                                // elsewhere; this class does not subscribe.
                                EventBus.getDefault().post(bean.getData());
                                // Clears any earlier playback before the new path is played below.
                                spvPlay.resetPlayer();
                                tvTitle.setText(bean.getData().getTitle());
                                tvContent.setText(bean.getData().getSynopsis());
                                tvNum.setText(StringUtils.getWanStr(bean.getData().getClick_count()));
                                tvTime.setText(bean.getData().getAdd_time());
                                // The panel choice above tests the video string, but playback uses
                                // video_url's path; if that object is null or its path empty, only
                                // a toast appears and the video panel stays shown.
                                if (bean.getData().getVideo_url() != null && !TextUtils.isEmpty(bean.getData().getVideo_url().getPath()))
                                    spvPlay.play(bean.getData().getVideo_url().getPath());
                                else
                                    toast("视频地址错误");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure shows nothing, and neither panel's visibility is changed.
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        // A missing "id" key leaves id null, and the request then sends that null.
        id = extras.getString("id");
    }

    /**
     * Only the small-return button does anything: it runs onBackPressed, which resets the player
     * before leaving. The four other callbacks are empty.
     */
    private void initPlayerCallback() {
        spvPlay.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                onBackPressed();
            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // spvPlay is null once unbinding has cleared it, so each lifecycle method checks it first.
        if (spvPlay != null) {
            //开始播放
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
            // The reset happens before super, so playback stops as soon as back is pressed, not
            // later at destroy.
            spvPlay.resetPlayer();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reset is repeated here to cover exits that do not pass through onBackPressed.
        if (spvPlay != null) {
            spvPlay.resetPlayer();
        }
    }

}
