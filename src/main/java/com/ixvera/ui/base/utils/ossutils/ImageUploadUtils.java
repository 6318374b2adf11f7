/*
 * Uploads a list of local images to the backend in one multipart request and returns the parsed
 * image records through a CommonBack. getInstance creates one shared instance lazily under a
 * double-checked lock. imageUplad builds the request with a loading indicator and maps both
 * success and failure replies onto the callback.
 */
package com.ixvera.ui.base.utils.ossutils;

import android.app.Activity;

import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.app.BaseRequestApi;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.interfaces.CommonBack;
import com.ixvera.ui.base.utils.ossutils.bean.ImageBean;

import java.util.HashMap;
import java.util.List;

public class ImageUploadUtils {


    /**
     * Created on first use by getInstance and then reused for every upload.
     */
    private static ImageUploadUtils instance;

    public static ImageUploadUtils getInstance() {
        if (instance == null) {
            synchronized (ImageUploadUtils.class) {
                if (instance == null) {
                    instance = new ImageUploadUtils();
                }
            }
        }
        return instance;
    }

    public void imageUplad(Activity mActivity, List<String> imgList,CommonBack<List<ImageBean>> commonBack) {
        HashMap<String, List<String>> param = new HashMap<>();
        // All paths go under the single form key file[], so the server receives them as one array
        // field in list order.
        param.put("file[]", imgList);
        ProRequest.get(mActivity).setUrl(BaseRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(param)
                .setLoading(true)
                .build()
                .uploadFiles(new ICallback<BaseBean<List<ImageBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ImageBean>> data) {
                        // A reply that is not isSucc goes to getError with the server's own code
                        // and message, a null reply with ProRequest's parse error. commonBack
                        // receives exactly one call per upload.
                        if (data != null&&data.isSucc()) {
                            commonBack.getSucc(data.getData());
                        } else commonBack.getError(data == null ? ProRequest.ERR_PARSE : data.getCode(), data == null ? "数据解析失败" : data.getMsg());
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        // Transport or network failures pass their code and message through
                        // unchanged.
                        commonBack.getError(errCode,message);
                    }
                });
    }
}
