/*
 * Uploads local files to object storage with short-lived STS credentials fetched from the backend,
 * and registers image paths with the backend. getOssInfo fetches or reuses the credential bean.
 * uploadOss then takes the first path of a list, uploads it through the OSS SDK with a server
 * callback describing the file, and on success recurses on the rest. Files therefore go up one at
 * a time in list order, and their URLs collect in backHttpList. upload is a separate direct form
 * POST using a policy signed elsewhere. The helpers at the end supply object names, MIME types and
 * MD5 hashes.
 */
package com.ixvera.ui.base.utils.ossutils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.network.utils.PhotoUtilsKt;
import com.ixvera.ui.base.app.BaseRequestApi;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.interfaces.CommonBack;
import com.ixvera.ui.base.utils.ossutils.bean.ImageBean;
import com.ixvera.ui.base.utils.ossutils.bean.OssInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OssUploadUtils {

    /**
     * Lazily created shared instance, so the credential cache in bean is shared by all callers.
     */
    private static OssUploadUtils instance;

    /**
     * Cached after a successful fetch and reused until its Expiration has passed; then the next
     * call fetches fresh credentials.
     */
    private OSSUploadDocumentsBean bean;

    public static OssUploadUtils getInstance() {
        if (instance == null) {
            synchronized (OssUploadUtils.class) {
                if (instance == null) {
                    instance = new OssUploadUtils();
                }
            }
        }
        return instance;
    }


    public void getOssInfo(Activity mActivity, CommonBack<OssUploadUtils.OSSUploadDocumentsBean> commonBack) {
        // Cached credentials that have not expired answer at once, without a request.
        if (bean != null && notExpired(bean.getExpiration())) {
            if (commonBack != null) commonBack.getSucc(bean);
            return;
        }
        // On a cache miss a POST fetches new credentials. commonBack may be null, in which case
        // the call only refreshes the cache.
        ProRequest.get(mActivity)
                .setUrl(BaseRequestApi.getUrl("/api/v1/61d2c2c8e29e7")).build().postAsync(new ICallback<BaseBean<OSSUploadDocumentsBean>>() {
            @Override
            public void onSuccess(BaseBean<OSSUploadDocumentsBean> data) {
                if (data != null) {
                    bean = data.getData();
                    if (commonBack != null) commonBack.getSucc(data.getData());
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                if (commonBack != null) commonBack.getError(errCode, message);
            }
        });
    }

    /**
     * True while an expiration such as "2026-12-17T08:00:00Z" (UTC) lies in the future; an empty
     * or unreadable one counts as expired.
     */
    private static boolean notExpired(String expiration) {
        // A new formatter is made on each call, so no formatter state is shared between threads.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // The quoted Z in the pattern is a literal, not a zone, so UTC must be set explicitly or
        // the time would be read in the device's zone.
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return iso.parse(expiration).getTime() > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Each path becomes one JSON object with a fixed ext of png and size of 50. Two paths give
     * [{"path":"a.png","ext":"png","size":"50"},{...}], which is sent as the string form parameter
     * pic_info.
     */
    public void getPicId(Activity mActivity, List<String> filePathList, CommonBack<List<ImageBean>> commonBack) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < filePathList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("path", filePathList.get(i));
                jsonObject.put("ext", "png");
                jsonObject.put("size", "50");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        ProRequest.get(mActivity)
                .setUrl(BaseRequestApi.getUrl("/api/v1/5eccc4a4573bf"))
                .addParam("pic_info", jsonArray.toString())
                .build()
                .postAsync(new ICallback<BaseBean<List<ImageBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ImageBean>> data) {
                        if (data != null) {
                            commonBack.getSucc(data.getData());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        commonBack.getError(errCode, message);
                    }
                });
    }


    /**
     * Posts one file as a multipart form to url together with the signed policy fields from
     * aliYunBean. The request is enqueued, so callback runs on an OkHttp worker thread rather than
     * the caller's thread.
     */
    public void upload(String url, String fileUrl, OssInfoBean aliYunBean, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        File file = new File(fileUrl);
        // The file part comes after all policy fields and is sent as application/octet-stream
        // under the file's own name.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", aliYunBean.getAliyunData().getKey()) //从接口获取
                .addFormDataPart("policy", aliYunBean.getAliyunData().getPolicy()) //同样从接口获取
                .addFormDataPart("OSSAccessKeyId", aliYunBean.getAliyunData().getOSSAccessKeyId()) //同样从接口获取
                .addFormDataPart("success_action_status", aliYunBean.getAliyunData().getSuccess_action_status() + "") //同样从接口获取
                .addFormDataPart("signature", aliYunBean.getAliyunData().getSignature()) //同样从接口获取
                .addFormDataPart("host", aliYunBean.getAliyunData().getHost()) //同样从接口获取
                .addFormDataPart("callback", aliYunBean.getAliyunData().getCallback()) //同样从接口获取
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();

        // A random UUID gives each request a different Authorization value.
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + UUID.randomUUID())
                .url(url)

                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }




    /**
     * Same as the full overload with isVoice false, so files are treated as video or image.
     */
    public void uploadOss(Activity mActivity, ArrayList<String> pathList, ArrayList<String> backHttpList, boolean isVideo, OSSUploadDocumentsBean ossUploadDocumentsBean, OssCallBack ossCallBack) {
        uploadOss(mActivity, pathList, backHttpList, isVideo, false, ossUploadDocumentsBean, ossCallBack);
    }

    public void uploadOss(final Activity mActivity, final ArrayList<String> pathList, final ArrayList<String> backHttpList, final boolean isVideo, final boolean isVoice, final OSSUploadDocumentsBean ossUploadDocumentsBean, final OssCallBack ossCallBack) {
        try {
            // An empty list or an empty first path ends the run, and backHttpList, holding every
            // URL gathered so far, goes to onSuccess. An empty path in the middle therefore also
            // stops the run, and the paths after it are not uploaded.
            if (pathList == null || pathList.isEmpty() || TextUtils.isEmpty(pathList.get(0))) {
                ossCallBack.onSuccess(backHttpList);
                return;
            }

            // The bean's key id, secret and security token sign this step's put.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossUploadDocumentsBean.getAccessKeyId(),
                    ossUploadDocumentsBean.getAccessKeySecret(), ossUploadDocumentsBean.getSecurityToken());
            String filePath = pathList.get(0);
            // content: URIs are first copied to a real file, because the SDK put and the size and
            // MD5 reads below need a file path. That copy is deleted after a successful upload.
            if (filePath.startsWith("content:")) {
                Uri uri = Uri.parse(filePath);
                filePath = PhotoUtilsKt.toFile(uri, mActivity).getAbsolutePath();
            }
            // A path that already starts with http counts as uploaded: it goes straight into
            // backHttpList in its place in the order, and the run continues with the next path.
            if (filePath.startsWith("http")) {
                backHttpList.add(filePath);
                pathList.remove(0);
                uploadOss(mActivity, pathList, backHttpList, isVideo, isVoice, ossUploadDocumentsBean, ossCallBack);
                return;
            }
            System.out.print("\n uploadOss： AccessKeyId = " + ossUploadDocumentsBean.getAccessKeyId() + "; path = " + filePath + "\n");
            // The endpoint comes from the oss.endpoint system property, with a local address as
            // the default.
            final String endpoint = System.getProperty("oss.endpoint", "http://127.0.0.1:8810");
            final OSS oss = new OSSClient(mActivity, endpoint, credentialProvider);
            String expiration = ossUploadDocumentsBean.getExpiration();
            // For example, a video with an expiration in yyyy-MM-ddTHH:mm:ssZ form gets the name
            // video_<yyyy-MM-dd>_<millis>.mp4. This name is used both as the object key and in the
            // callback body.
            String pathName = getObjectName(expiration, isVideo, isVoice);

            PutObjectRequest put = new PutObjectRequest(ossUploadDocumentsBean.getBucket(), pathName, filePath);
            System.out.print("\n uploadOss： expiration = " + expiration + "; pathName = " + pathName + "; oss = " + oss.toString() + "\n");
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    System.out.print("\nuploadOss： PutObject currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            File file = new File(filePath);
            final String localFilePath = filePath;
            // On a freshly opened local file, available() reports its length in bytes, and that
            // length becomes size in the callback body.
            FileInputStream fis = new FileInputStream(file);
            final long fileSize = fis.available();
            fis.close();
            final String md5 = getFileMD5(file);
            // These params ask the storage service to POST a JSON body to the backend after the
            // put. An image yields {"mimeType":"image/png","filemd5":"<32 hex
            // chars>","object":"image_<date>_<millis>.png","size":2048}.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", "https://upload.example/api/v1/63541a4fcda17");
                    put("callbackBodyType", "application/json");
                    put("callbackBody", "{\"mimeType\":\"" + getMimeType(isVideo, isVoice) + "\",\"filemd5\":\"" + md5 + "\",\"object\":\"" + pathName + "\",\"size\":" + fileSize + "}");
                }
            });
            if (isVideo) {
                // For videos a frame is decoded before uploading, so a file that setDataSource
                // cannot open throws here and ends in onError before any upload starts. release
                // runs in either case.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    retriever.getFrameAtTime();
                } finally {
                    retriever.release();
                }
            }
            OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    System.out.print("\nuploadOss：OSSAsyncTask asyncPutObject-onSuccess request:" + request + "result:" + result + "\n");
                    // The public URL is composed locally from the bucket and object name, and this
                    // URL, not the local path, goes back to the caller.
                    String url = oss.presignPublicObjectURL(ossUploadDocumentsBean.getBucket(), pathName);
                    if (pathList.size() > 0) {
                        // The original list entry is checked, not localFilePath, so only copies
                        // made from content: URIs are deleted and never the caller's own files.
                        if (pathList.get(0).startsWith("content:")) {
                            File file = new File(localFilePath);
                            file.delete();
                        }
                        pathList.remove(0);
                    }
                    backHttpList.add(url);

                    try {
                        // The next file's upload starts inside this callback, so later steps run
                        // on the SDK's callback thread. The recursive call's own catch turns its
                        // failures into onError.
                        uploadOss(mActivity, pathList, backHttpList, isVideo, isVoice, ossUploadDocumentsBean, ossCallBack);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (request != null) {
                        if (request.getCallbackParam() != null) {
                            System.out.print("\nuploadOss：OSSAsyncTask asyncPutObject-onFailure：request" + request.getCallbackParam() + "\n");
                        }
                    }
                    if (clientException != null) {

                        if (clientException.getMessage() != null) {
                            System.out.print("\nuploadOss：OSSAsyncTask asyncPutObject-onFailure：clientException" + clientException.getMessage() + "\n");
                        }
                    }
                    if (serviceException != null) {
                        if (serviceException.getMessage() != null) {
                            System.out.print("\nuploadOss：OSSAsyncTask asyncPutObject-onFailure：serviceException" + serviceException.getMessage() + "\n");
                        }
                    }
                    // One failure ends the run: the remaining paths stay in pathList, URLs
                    // gathered so far stay in backHttpList, and onSuccess is not called.
                    if (ossCallBack != null) ossCallBack.onError();
                }
            });
            // Blocks the calling thread until this file's put has finished.
            task.waitUntilFinished();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception before or during the put setup, such as a failed content copy, a file
            // read or the media check, reports onError.
            if (ossCallBack != null) ossCallBack.onError();
        }
    }


    /**
     * onSuccess receives the remote URLs in the same order as the input paths. onError carries no
     * detail, and the cause is only printed to standard output.
     */
    public interface OssCallBack {
        public void onSuccess(ArrayList<String> backList);

        public void onError();

    }

    /**
     * Credential reply used by getOssInfo and uploadOss: the STS key id, secret and token, their
     * Expiration string, and the target bucket.
     */
    public static class OSSUploadDocumentsBean {
        private String key;
        private int StatusCode;
        private String AccessKeyId;
        private String AccessKeySecret;
        private String Expiration;
        private String SecurityToken;
        private String domain;
        private String bucket;


        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getStatusCode() {
            return StatusCode;
        }

        public void setStatusCode(int statusCode) {
            StatusCode = statusCode;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String expiration) {
            Expiration = expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        @Override
        public String toString() {
            return "OSSUploadDocumentsBean{" +
                    "key='" + key + '\'' +
                    ", StatusCode=" + StatusCode +
                    ", AccessKeyId='" + AccessKeyId + '\'' +
                    ", AccessKeySecret='" + AccessKeySecret + '\'' +
                    ", Expiration='" + Expiration + '\'' +
                    ", SecurityToken='" + SecurityToken + '\'' +
                    ", domain='" + domain + '\'' +
                    ", bucket='" + bucket + '\'' +
                    '}';
        }
    }

    /**
     * Names follow type_date_millis.ext, for example image_<yyyy-MM-dd>_<millis>.png. The date is
     * the expiration text before T, or BXZ when the expiration is empty. isVideo takes precedence
     * over isVoice, matching getMimeType. An expiration with no T makes substring throw.
     */
    public String getObjectName(String expiration, boolean isVideo, boolean isVoice) {
        String date;
        if (!TextUtils.isEmpty(expiration)) {
            date = expiration.substring(0, expiration.indexOf("T"));
        } else date = "BXZ";
        String name;
        if (isVideo) {
            name = "video_" + date + "_" + System.currentTimeMillis() + ".mp4";
        } else if (isVoice) {
            name = "voice_" + date + "_" + System.currentTimeMillis() + ".mp3";
        } else {
            name = "image_" + date + "_" + System.currentTimeMillis() + ".png";
        }
        return name;
    }

    /**
     * Variant with no type prefix and always ending in .mp4: the date is followed directly by
     * millis, or BXZ_ is followed by millis when the expiration is empty.
     */
    public String getObjectName(String expiration) {
        String date;
        if (!TextUtils.isEmpty(expiration)) {
            date = expiration.substring(0, expiration.indexOf("T"));
        } else date = "BXZ_";
        return date + System.currentTimeMillis() + ".mp4";
    }


    /**
     * Reads the file in 1 KB chunks so it is never held in memory whole. Returns null for a
     * non-file or on any read error, and otherwise 32 lowercase hex characters.
     */
    public static String getFileMD5(File file) {

        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking maps a signed byte into 0..255, and single digits get a leading zero: byte
            // -1 gives ff, and byte 10 gives a, padded to 0a.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Uses the same precedence as getObjectName, so the MIME type in the callback body matches the
     * object's extension.
     */
    public String getMimeType(boolean isVideo, boolean isVoice) {
        String mimeType;
        if (isVideo) {
            mimeType = "video/mp4";
        } else if (isVoice) {
            mimeType = "audio/mpeg3";
        } else {
            mimeType = "image/png";
        }
        return mimeType;
    }
}
