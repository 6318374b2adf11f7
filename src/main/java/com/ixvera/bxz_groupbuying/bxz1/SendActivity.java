/*
 * Screen for composing a post from text plus either uploaded pictures or one video. Each picker
 * result reaches onActivityResult, which splits the selection into pictures and a video path and
 * starts the picture upload at once. The send button then posts the paths that upload stored in
 * mImagePaths. A video is uploaded to OSS only when send is tapped, after upload info is fetched
 * once and cached in ossBean. A successful post opens SendOkActivity with the new post id and
 * closes this screen.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bxz1.adapter.SendReturnBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.interfaces.CommonBack;
import com.ixvera.ui.base.utils.ossutils.OssUploadUtils;
import com.ixvera.ui.base.utils.ossutils.bean.ImageBean;
import com.ixvera.ui.base.widget.selectorimage.PictureSelectorImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SendActivity extends BaseActivity {

    @BindView(R.id.iv_select)
    PictureSelectorImageView ivSelect;
    @BindView(R.id.et_send)
    EditText etSend;

    /**
     * Comma-joined server paths returned by uploadImg: null while the upload runs, "" after it
     * failed.
     */
    private String mImagePaths;
    /**
     * Path of the last selected item with a non-zero duration. It holds the local picker path
     * until uploadVideo swaps in the first returned URL, and every picker result resets it to "".
     */
    private String mVideoPath;
    /**
     * Set in onActivityResult: true when the selection holds no pictures, so send uploads the
     * video instead of posting picture paths.
     */
    private boolean isSendVideo;
    /**
     * Upload info fetched by the first uploadVideo call and reused for later video uploads while
     * this activity lives.
     */
    private OssUploadUtils.OSSUploadDocumentsBean ossBean;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("发布种草");
        ivSelect.setCamera(false);
    }

    @OnClick({R.id.btn_send})
    public void onClick(View view) {
        // Clicks are dropped when ClickUtil.canClick() reports false; this check is in addition to
        // the binding's own debouncing.
        if (!ClickUtil.canClick()) return;
        if(view.getId() == R.id.btn_send){
            if(!ivSelect.getSelectImageList().isEmpty()) {
                // A video send uploads first; sendVideo is only called from that upload's success
                // callback.
                if (isSendVideo) {
                    uploadVideo();
                } else if (TextUtils.isEmpty(mImagePaths)) {
                    // Only the pictures shown, once uploaded, go with the post.
                    ToastUtils.show(mActivity, mImagePaths == null ? "图片上传中，请稍候" : "图片上传失败，请重新选择");
                } else {
                    sendImage(mImagePaths);
                }
            }else{
                ToastUtils.show(mActivity, "请选择图片或视频");
            }
        }
    }


    /**
     * 发布图片帖子
     */
    private void sendImage(String images) {
        // Posts as type 0, with the comma-joined paths in images and an empty video field; the
        // text box content is trimmed before sending.
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/631602f1e2cae"))
                .addParam("content",etSend.getText().toString().trim())
                .addParam("type",0)
                .addParam("images",images)
                .addParam("video","")
                .build()
                .postAsync(true, new ICallback<BaseBean<SendReturnBean>>() {

                    @Override
                    public void onSuccess(BaseBean<SendReturnBean> bean) {
                        // A success response without data is shown as a server error and keeps the
                        // user here. Only a post id leads on to SendOkActivity, which receives it
                        // under "id".
                        if(bean.getData() != null){
                            Bundle bundle = new Bundle();
                            bundle.putString("id",bean.getData().getPosts_id());
                            openActivity(SendOkActivity.class,bundle);
                            finish();
                        }else{
                            toast("服务器错误");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(mActivity,"发布失败："+msg);
                    }
                });
    }

    /**
     * 发布视频帖子
     */
    private void sendVideo(String video) {
        // Same endpoint as sendImage but with type 1 and images empty; the video address goes in
        // both image and video.
        System.out.print("种草发布视频："+mVideoPath);
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/631602f1e2cae"))
                .addParam("content",etSend.getText().toString().trim())
                .addParam("type",1)
                .addParam("images","")
                .addParam("image",video)
                .addParam("video",video)
                .build()
                .postAsync(true, new ICallback<BaseBean<SendReturnBean>>() {

                    @Override
                    public void onSuccess(BaseBean<SendReturnBean> bean) {
                        // Same result handling as sendImage.
                        if(bean.getData() != null){
                            Bundle bundle = new Bundle();
                            bundle.putString("id",bean.getData().getPosts_id());
                            openActivity(SendOkActivity.class,bundle);
                            finish();
                        }else{
                            toast("服务器错误");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(mActivity,"发布失败："+msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector view takes the picker result first, so the list read next already holds the
        // new selection.
        ivSelect.onActivityResult(requestCode, resultCode, data);
        Iterator<LocalMedia> iterator = ivSelect.getSelectImageList().iterator();
        List<String> imageList = new ArrayList<>();
        // Cleared before the scan so a selection without a video keeps no old path; with several
        // videos the last one scanned wins.
        mVideoPath = "";
        while (iterator.hasNext()) {
            if (iterator.hasNext()) {
                LocalMedia media = iterator.next();
                String path = media.getAvailablePath();
                // 时长为0的是图片，否则是视频
                if(media.getDuration() == 0){
                    imageList.add(path);
                }else{
                    mVideoPath = path;
                }
            }
        }
        // Pictures take priority: two photos plus one clip upload and post as a two-picture post.
        // With an empty selection isSendVideo becomes true, but onClick rejects an empty selection
        // before reading it.
        if(imageList.size() > 0){
            uploadImg(imageList);
            isSendVideo = false;
        }else{
            isSendVideo = true;
        }
    }


    //上传视频到OSS
    private void uploadVideo() {
        // Progress stays visible across the info fetch and the upload. Every path that ends here
        // hides it, except the early returns taken while the activity is finishing.
        showProgress();
        // Without cached info, the info is fetched first; the success callback then calls
        // uploadVideo again, which takes the upload branch.
        if(ossBean == null) {
            OssUploadUtils.getInstance().getOssInfo(mActivity, new CommonBack<OssUploadUtils.OSSUploadDocumentsBean>() {
                @Override
                public void getSucc(OssUploadUtils.OSSUploadDocumentsBean ossBean) {
                    // Callbacks that arrive after the activity started finishing do nothing.
                    if (isFinishing()) {
                        return;
                    }

                    if (ossBean != null) {
                        SendActivity.this.ossBean = ossBean;
                        uploadVideo();
                    } else {
                        toast("获取上传信息失败");
                        // hideProgress goes through runOnUiThread so it runs on the UI thread
                        // whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                    }
                }

                @Override
                public void getError(int code, String message) {
                    if (isFinishing()) {
                        return;
                    }
                    toast("获取上传信息失败");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });
                }
            });
        }else {
            ArrayList<String> videoList = new ArrayList<>();
            videoList.add(mVideoPath);
            // The single video path goes in as a one-element list, and the cached ossBean is
            // passed so no new info request is made here.
            OssUploadUtils.getInstance().uploadOss(this, videoList, new ArrayList<String>(), true, ossBean, new OssUploadUtils.OssCallBack() {
                @Override
                public void onSuccess(ArrayList<String> picUrls) {
                    if (isFinishing()) {
                        return;
                    }
                    // An empty result leaves mVideoPath as the local path from the picker.
                    if (picUrls.size() > 0) {
                        mVideoPath = picUrls.get(0);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });

                    // Posts whether or not a URL came back, after queueing the progress hide.
                    sendVideo(mVideoPath);
                }

                @Override
                public void onError() {
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });
                    toast("视频上传失败");
                }
            });
        }
    }




    //上传图片
    private void uploadImg(List<String> images) {
        HashMap<String, List<String>> files = new HashMap<>();
        // All pictures go in one multipart request under the field name "file[]".
        files.put("file[]", images);
        // Reset to null so onClick reports the upload as still running until this request
        // completes.
        mImagePaths = null;
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(files)
                .build()
                .uploadFiles(new ICallback<BaseBean<List<ImageBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ImageBean>> data) {
                        if (data != null && data.getData() != null) {
                            mImagePaths = "";
                            // Both branches join the returned paths in server order with commas:
                            // paths a, b, c give "a,b,c", and a single path gives just "a". An
                            // empty list leaves "", which onClick treats as a failed upload.
                            if(data.getData().size() == 1){
                                mImagePaths = data.getData().get(0).getPath();
                            }else{
                                for (int i = 0; i < data.getData().size(); i++) {
                                    if (i == 0) {
                                        mImagePaths = data.getData().get(i).getPath();
                                    } else {
                                        mImagePaths = mImagePaths + "," + data.getData().get(i).getPath();
                                    }
                                }
                            }
                            System.out.println("上传图片返回地址转成发布帖子需要的数据："+mImagePaths);
                        } else {
                            // A missing body or data list takes the failure branch, so mImagePaths
                            // becomes "" and the failure toast shows.
                            onFail(-1, "");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The "" marker keeps onClick from posting until the user picks pictures
                        // again, which starts a new upload.
                        mImagePaths = "";
                        ToastUtils.show(mActivity, "图片上传失败，请重新选择");
                    }
                });
    }



}
