/*
 * Builds one HTTP call on a shared OkHttp client and answers on the main thread through an
 * ICallback whose type argument picks what the JSON body is parsed into. The fluent setters only
 * fill fields; postAsync, getAsync or uploadFiles turn the params into a form, query or multipart
 * body, add NetSetting's headers and hand the builder to send. send enqueues the call and routes
 * each outcome through parse or deliverFail, both posting to the main handler. A per-activity
 * counter keeps one spinner on screen while any spinner-showing request of that activity is
 * running.
 */
package com.ixvera.network;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.network.noHttp.core.NetSetting;
import com.ixvera.ui.base.bean.BaseBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builder of one API request: {@code ProRequest.get(ctx).setUrl(url).addParam(k, v).build().postAsync(cb)}.
 * POST is form-encoded, GET carries the params in the query, uploadFiles is multipart. Every request
 * carries NetSetting's headers. The leading boolean of postAsync/getAsync shows a loading spinner over
 * the screen while the request runs (setLoading(true) does the same for the calls without it).
 */
public class ProRequest {
    /**
     * Negative, so they cannot clash with the HTTP status codes passed to onFail for non-2xx
     * answers.
     */
    public static final int ERR_NET = -100, ERR_PARSE = -101;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let a destroyed activity and its spinner be collected; both maps are only touched
     * from main-handler posts.
     */
    private static final Map<Activity, ProgressBar> LOADING = new WeakHashMap<>();
    private static final Map<Activity, Integer> LOADING_COUNT = new WeakHashMap<>();

    private final Activity activity;
    private String url;
    private boolean loading;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Map<String, List<String>> files;

    private ProRequest(Context context) {
        Context c = context;
        // Walks wrapper contexts down to an Activity; for an application or service context
        // activity stays null and no spinner is ever shown.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        activity = c instanceof Activity ? (Activity) c : null;
    }

    public static ProRequest get(Context context) {
        return new ProRequest(context);
    }

    public ProRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /** A null value is left out of the request. */
    public ProRequest addParam(String key, Object value) {
        // A later call with the same key replaces the earlier value but keeps its original
        // position.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ProRequest setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    /** Files to upload: each map key is a part name, each path one part under it. */
    public ProRequest upLoadImages(Map<String, List<String>> files) {
        this.files = files;
        return this;
    }

    public ProRequest build() {
        return this;
    }

    public <T> void postAsync(ICallback<T> callback) {
        postAsync(loading, callback);
    }

    public <T> void postAsync(boolean showLoading, ICallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Every value goes out as its String.valueOf text, e.g. 3 as "3".
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        send(request().post(form.build()), showLoading, callback);
    }

    public <T> void getAsync(ICallback<T> callback) {
        getAsync(loading, callback);
    }

    public <T> void getAsync(boolean showLoading, ICallback<T> callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        // An unparsable address fails at once, before any spinner is shown, so nothing is hidden.
        if (parsed == null) {
            deliverFail(callback, ERR_NET, "地址错误: " + url, false);
            return;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        send(request().url(b.build()).get(), showLoading, callback);
    }

    public <T> void uploadFiles(ICallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        // Counts text parts plus file parts; OkHttp refuses to build a multipart body with no
        // part, hence the empty part added below.
        int parts = params.size();
        if (files != null) {
            for (Map.Entry<String, List<String>> e : files.entrySet()) {
                if (e.getValue() == null) continue;
                for (String path : e.getValue()) {
                    File f = new File(path);
                    // Each path becomes one part under its map key, named by the file's name and
                    // typed by its extension.
                    body.addFormDataPart(e.getKey(), f.getName(),
                            RequestBody.create(MediaType.parse(mime(f.getName())), f));
                    parts++;
                }
            }
        }
        if (parts == 0) {
            body.addFormDataPart("", "");
        }
        // uploadFiles has no spinner argument, so only setLoading(true) shows one here.
        send(request().post(body.build()), loading, callback);
    }

    private Request.Builder request() {
        Request.Builder b = new Request.Builder();
        // A null or unparsable url leaves the builder without a url, which makes build() throw
        // inside send and reports the address error there.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed != null) {
            b.url(parsed);
        }
        for (Map.Entry<String, Object> h : NetSetting.getInstance().getHeaders().entrySet()) {
            // Null header values are skipped; any other value is sent as text.
            if (h.getValue() != null) {
                b.header(h.getKey(), String.valueOf(h.getValue()));
            }
        }
        return b;
    }

    private <T> void send(Request.Builder builder, boolean showLoading, ICallback<T> callback) {
        final Request req;
        try {
            req = builder.build();
        } catch (RuntimeException e) {
            deliverFail(callback, ERR_NET, "地址错误: " + url, false);
            return;
        }
        if (showLoading) {
            // Showing and hiding both go through the main handler; show is posted before the call
            // is enqueued, so it runs before the hide posted on any answer.
            MAIN.post(this::showLoading);
        }
        CLIENT.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFail(callback, ERR_NET, "网络连接失败，请稍后重试", showLoading);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body is read fully and the response closed before any check, so the
                    // connection is released on every path.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFail(callback, ERR_NET, "网络连接失败，请稍后重试", showLoading);
                    return;
                } finally {
                    response.close();
                }
                // A non-2xx answer fails with the HTTP status as code, e.g. 500 with 服务器错误(500),
                // whatever its body holds.
                if (!response.isSuccessful()) {
                    deliverFail(callback, response.code(), "服务器错误(" + response.code() + ")", showLoading);
                    return;
                }
                final T data;
                try {
                    data = parse(body, callback);
                } catch (RuntimeException e) {
                    deliverFail(callback, ERR_PARSE, "数据解析失败", showLoading);
                    return;
                }
                // Parsing runs on OkHttp's thread; only the spinner and the callback move to the
                // main thread.
                MAIN.post(() -> {
                    if (showLoading) hideLoading();
                    callback.onSuccess(data);
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, ICallback<T> callback) {
        // Throws unless the body is a JSON object; an empty body, an array or non-JSON text thus
        // ends as ERR_PARSE through send's catch.
        JsonParser.parseString(body).getAsJsonObject();
        Type type = answerType(callback.getClass());
        // A String callback receives the raw text, still only after the object check above.
        if (type == String.class) {
            return (T) body;
        }
        T data = new Gson().fromJson(body, type);
        if (data == null) {
            throw new IllegalStateException("empty answer");
        }
        return data;
    }

    /** The type argument T of ICallback as the callback's class (or one of its superclasses) binds it. */
    static Type answerType(Class<?> cls) {
        // Example: new ICallback<BaseBean<PayOrderBean>>() {...} declares ICallback with that
        // argument directly, so it is returned as is.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ICallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable or wildcard cannot be parsed into, so BaseBean is used
                    // instead.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : BaseBean.class;
                }
            }
            Type sup = c.getGenericSuperclass();
            // For a class extending a generic ICallback implementation with one type argument,
            // that argument is taken; otherwise the search moves up the superclasses.
            if (sup instanceof ParameterizedType && ICallback.class.isAssignableFrom(c.getSuperclass())
                    && ((ParameterizedType) sup).getActualTypeArguments().length == 1) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) return arg;
            }
        }
        // With nothing found the answer parses as a raw BaseBean, whose data Gson fills with plain
        // maps, lists, strings or numbers.
        return BaseBean.class;
    }

    private <T> void deliverFail(ICallback<T> callback, int code, String msg, boolean hide) {
        MAIN.post(() -> {
            if (hide) hideLoading();
            callback.onFail(code, msg);
        });
    }

    private void showLoading() {
        if (activity == null || activity.isFinishing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        // Counts running spinner requests per activity; two overlapping calls raise it to 2, and
        // the spinner stays until both have hidden it.
        Integer n = LOADING_COUNT.get(activity);
        LOADING_COUNT.put(activity, n == null ? 1 : n + 1);
        ProgressBar spinner = LOADING.get(activity);
        if (spinner == null) {
            spinner = new ProgressBar(activity);
            LOADING.put(activity, spinner);
        }
        // The cached spinner is reattached only when detached, so overlapping calls never add it
        // twice.
        if (spinner.getParent() == null) {
            content.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void hideLoading() {
        if (activity == null) return;
        Integer n = LOADING_COUNT.get(activity);
        // Clamped at 0, so a hide without a matching show, e.g. after showLoading skipped a
        // finishing activity, cannot go negative.
        int left = n == null ? 0 : Math.max(n - 1, 0);
        LOADING_COUNT.put(activity, left);
        ProgressBar spinner = LOADING.get(activity);
        if (left == 0 && spinner != null && spinner.getParent() instanceof ViewGroup) {
            ((ViewGroup) spinner.getParent()).removeView(spinner);
        }
    }

    private static String mime(String name) {
        // Matches by extension only, ignoring case: photo.JPG gives image/jpeg, anything unknown
        // application/octet-stream.
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
