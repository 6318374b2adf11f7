/*
 * Exercises the app's upload helpers against the test server, which also serves the bucket: image
 * upload through the app API, OSS credentials and their cache, picture ids, the form post, the
 * per-path uploadOss, and the naming, MD5 and MIME helpers. Results come back on callbacks, so
 * each test captures the result in a one-element array or a latch and waits for it. Uploaded
 * objects are fetched back over HTTP with OkHttp to check their bytes, and server.db shows what
 * the app reported. The OssUploadUtils singleton is reset by reflection where a test needs its
 * cache empty.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.ui.base.interfaces.CommonBack;
import com.ixvera.ui.base.manager.AccountManger;
import com.ixvera.ui.base.utils.CommonConfig;
import com.ixvera.ui.base.utils.ossutils.ImageUploadUtils;
import com.ixvera.ui.base.utils.ossutils.OssUploadUtils;
import com.ixvera.ui.base.utils.ossutils.bean.ImageBean;
import com.ixvera.ui.base.utils.ossutils.bean.OssInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** ImageUploadUtils and OssUploadUtils against the stub server and its OSS bucket. */
public class HelpersUploadTest extends AppTestBase {
    private Activity activity;

    @Before
    public void setUp() {
        // A plain activity supplies the Context and the cache directory that test files are
        // written to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private File file(String name, String text) throws IOException {
        File f = new File(activity.getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static byte[] fetch(String url) throws IOException {
        // try-with-resources closes the response; the URL is the assertion message, so a failed
        // fetch names the object.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, r.code());
            return r.body().bytes();
        }
    }

    /** getSucc's value, or "code:msg" from getError. */
    private <T> CommonBack<T> back(Object[] got) {
        return new CommonBack<T>() {
            public void getSucc(T t) { got[0] = t; }
            public void getError(int code, String message) { got[0] = code + ":" + message; }
        };
    }

    private OssUploadUtils.OSSUploadDocumentsBean ossInfo() {
        Object[] got = new Object[1];
        OssUploadUtils.getInstance().getOssInfo(activity, back(got));
        await(() -> got[0] != null);
        return (OssUploadUtils.OSSUploadDocumentsBean) got[0];
    }

    @Test
    public void imageUploadStoresFilesAndFailsLoggedOut() throws Exception {
        login();
        Object[] got = new Object[1];
        List<String> paths = Arrays.asList(file("a.png", "AAA").getPath(), file("b.png", "BBB").getPath());
        // Answers with one ImageBean per file in input order; item 1's path is a URL serving
        // b.png's bytes.
        ImageUploadUtils.getInstance().imageUplad(activity, paths, back(got));
        await(() -> got[0] != null);
        List<ImageBean> list = (List<ImageBean>) got[0];
        assertEquals(2, list.size());
        assertEquals("BBB", new String(fetch(list.get(1).getPath()), StandardCharsets.UTF_8));

        AccountManger.getInstance().logout();
        // Headers are rebuilt so the logged-out state reaches the request; the error arrives as
        // code -1 with the login message.
        CommonConfig.setHeaders();
        got[0] = null;
        ImageUploadUtils.getInstance().imageUplad(activity, paths, back(got));
        await(() -> got[0] != null);
        assertEquals("-1:请先登录", got[0]);
    }

    @Test
    public void ossInfoCachedUntilItExpires() throws Exception {
        Field f = OssUploadUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null); // an earlier test may have filled the cache
        login();
        // The first call goes to the server.
        OssUploadUtils.OSSUploadDocumentsBean first = ossInfo();
        assertEquals("bxz-oss", first.getBucket());
        Object[] again = new Object[1];
        OssUploadUtils.getInstance().getOssInfo(activity, back(again));
        assertEquals(first, again[0]); // answered at once: a request's answer would wait for the looper
        first.setExpiration("2000-01-01T00:00:00Z"); // the cache holds this same bean
        // With the cached bean's expiration in the past, the next call fetches new credentials
        // with a different key id.
        assertNotEquals(first.getAccessKeyId(), ossInfo().getAccessKeyId());
    }

    @Test
    public void picIdSendsPicInfo() {
        login();
        Object[] got = new Object[1];
        // Item 1 keeps its path, and its id matches the server's helper_pics record, which stores
        // the extension png.
        OssUploadUtils.getInstance().getPicId(activity, Arrays.asList("x/1.png", "x/2.png"), back(got));
        await(() -> got[0] != null);
        List<ImageBean> list = (List<ImageBean>) got[0];
        assertEquals("x/2.png", list.get(1).getPath());
        assertEquals(list.get(1).getId(), server.db.array("helper_pics").get(1).getAsJsonObject().get("id").getAsString());
        assertEquals("png", server.db.array("helper_pics").get(1).getAsJsonObject().get("ext").getAsString());
    }

    private int formPost(OssUploadUtils.OSSUploadDocumentsBean key, String signature, File f) throws Exception {
        // The policy is Base64 of a JSON document with a far expiry and no conditions.
        String policy = Base64.getEncoder().encodeToString("{\"expiration\":\"2099-01-01T00:00:00Z\",\"conditions\":[]}".getBytes());
        // With no signature given, it is HMAC-SHA1 over the Base64 policy text keyed with the
        // access key secret, then Base64-encoded; any other string, such as "bad", does not match.
        if (signature == null) {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getAccessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            signature = Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        }
        String host = server.url("/bxz-oss");
        // ${filename} in the key is replaced by the uploaded file's name, so form.txt is stored at
        // form/form.txt; success_action_status asks for 201 on success.
        String json = "{\"aliyunData\":{\"key\":\"form/${filename}\",\"policy\":\"" + policy + "\",\"OSSAccessKeyId\":\"" + key.getAccessKeyId()
                + "\",\"success_action_status\":201,\"signature\":\"" + signature + "\",\"host\":\"" + host + "\",\"callback\":\"\"}}";
        // onFailure leaves the status at 0; the latch caps the wait at 10 seconds, and the
        // response is closed in onResponse.
        int[] status = {0};
        CountDownLatch done = new CountDownLatch(1);
        OssUploadUtils.getInstance().upload(host, f.getPath(), new Gson().fromJson(json, OssInfoBean.class), new Callback() {
            public void onFailure(Call call, IOException e) { done.countDown(); }
            public void onResponse(Call call, Response r) { status[0] = r.code(); r.close(); done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return status[0];
    }

    @Test
    public void formUploadKeepsObjectOnlyWithValidSignature() throws Exception {
        login();
        OssUploadUtils.OSSUploadDocumentsBean key = ossInfo();
        File f = file("form.txt", "form bytes");
        // A valid signature stores the object and answers 201; the bad one is refused with 403.
        assertEquals(201, formPost(key, null, f));
        assertEquals("form bytes", new String(fetch(server.url("/bxz-oss/form/form.txt")), StandardCharsets.UTF_8));
        assertEquals(403, formPost(key, "bad", file("bad.txt", "x")));
    }

    @Test
    public void uploadOssPutsEachPathAndServesIt() throws Exception {
        login();
        OssUploadUtils.OSSUploadDocumentsBean key = ossInfo();
        Uri content = Uri.parse("content://media/external/images/9");
        shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream("from uri".getBytes()));
        File local = file("local.png", "local file");
        // Three kinds of path: an http URL, a content uri read through the resolver stream
        // registered above, and a local file.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("http://cdn.example/kept.png", content.toString(), local.getPath()));
        Object[] got = new Object[1];
        OssUploadUtils.getInstance().uploadOss(activity, paths, new ArrayList<>(), false, key, new OssUploadUtils.OssCallBack() {
            public void onSuccess(ArrayList<String> backList) { got[0] = backList; }
            public void onError() { got[0] = "error"; }
        });
        await(() -> got[0] != null);
        List<String> urls = (List<String>) got[0];
        // The result keeps input order; the URL is passed through as given and the content uri is
        // stored as an image_ object.
        assertEquals(3, urls.size());
        assertEquals("http://cdn.example/kept.png", urls.get(0));
        assertTrue(urls.get(1), urls.get(1).startsWith(server.url("/bxz-oss/image_")));
        assertArrayEquals("from uri".getBytes(), fetch(urls.get(1)));
        assertArrayEquals("local file".getBytes(), fetch(urls.get(2)));
        // OSS's callback reached the app server as JSON
        JsonObject upload = server.db.array("oss_callbacks").get(1).getAsJsonObject();
        // oss_callbacks index 1 is the local file's upload, the second one actually sent; its size
        // 10 is the byte length of "local file".
        assertEquals(urls.get(2), server.url("/bxz-oss/" + upload.get("object").getAsString()));
        assertEquals("a8e1c492578cef635a57c23287a811c6", upload.get("filemd5").getAsString());
        assertEquals("image/png", upload.get("mimeType").getAsString());
        assertEquals(10, upload.get("size").getAsInt());
        // uploadOss empties the caller's path list, keeps the local source file, and leaves no
        // file named with copy_ in the cache directory.
        assertTrue(paths.isEmpty());
        assertTrue(local.exists());
        assertFalse(Arrays.toString(activity.getCacheDir().list()), Arrays.toString(activity.getCacheDir().list()).contains("copy_"));
    }

    @Test
    public void uploadOssWithUnknownKeyOrMissingFileFails() throws Exception {
        login();
        // A key id the server does not know makes the upload fail and onError run.
        OssUploadUtils.OSSUploadDocumentsBean key = new Gson().fromJson(
                "{\"AccessKeyId\":\"STS.gone\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\",\"bucket\":\"bxz-oss\"}",
                OssUploadUtils.OSSUploadDocumentsBean.class);
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(file("v.mp4", "video").getPath()));
        Object[] got = new Object[1];
        OssUploadUtils.OssCallBack back = new OssUploadUtils.OssCallBack() {
            public void onSuccess(ArrayList<String> backList) { got[0] = backList; }
            public void onError() { got[0] = "error"; }
        };
        OssUploadUtils.getInstance().uploadOss(activity, paths, new ArrayList<>(), true, key, back);
        await(() -> got[0] != null);
        assertEquals("error", got[0]);
        // On failure the path is not removed from the list.
        assertEquals(1, paths.size());
        got[0] = null;
        // A path to a file that does not exist also ends in onError.
        paths.set(0, new File(activity.getCacheDir(), "gone.mp4").getPath());
        OssUploadUtils.getInstance().uploadOss(activity, paths, new ArrayList<>(), true, key, back);
        await(() -> got[0] != null);
        assertEquals("error", got[0]);
    }

    @Test
    public void namesDigestsAndMimeTypes() throws Exception {
        OssUploadUtils u = OssUploadUtils.getInstance();
        // Names start with image, video or voice according to the two flags, take the date part of
        // the time before T, end in digits and the matching extension; an empty time puts BXZ in
        // place of the date.
        assertTrue(u.getObjectName("2024-05-01T10:00:00Z", false, false).matches("image_2024-05-01_\\d+\\.png"));
        assertTrue(u.getObjectName("2024-05-01T10:00:00Z", true, true).matches("video_2024-05-01_\\d+\\.mp4"));
        assertTrue(u.getObjectName("", false, true).matches("voice_BXZ_\\d+\\.mp3"));
        // The one-argument form has no prefix and joins date and digits directly, using BXZ_ when
        // the time is null.
        assertTrue(u.getObjectName("2024-05-01T10:00:00Z").matches("2024-05-01\\d+\\.mp4"));
        assertTrue(u.getObjectName(null).matches("BXZ_\\d+\\.mp4"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", OssUploadUtils.getFileMD5(file("abc.txt", "abc")));
        // A directory has no content to digest, so getFileMD5 returns null.
        assertNull(OssUploadUtils.getFileMD5(activity.getCacheDir()));
        // Each byte becomes two lowercase hex digits of its unsigned value, 10 -> 0a, 127 -> 7f,
        // -1 -> ff, -128 -> 80; an empty array gives null.
        assertEquals("0a7fff80", OssUploadUtils.bytesToHexString(new byte[]{10, 127, -1, -128}));
        assertNull(OssUploadUtils.bytesToHexString(new byte[0]));
        // Flags (true, true) give video/mp4, (false, true) audio/mpeg3 and (false, false)
        // image/png, matching the extensions in the names above.
        assertEquals("video/mp4", u.getMimeType(true, true));
        assertEquals("audio/mpeg3", u.getMimeType(false, true));
        assertEquals("image/png", u.getMimeType(false, false));
    }
}
