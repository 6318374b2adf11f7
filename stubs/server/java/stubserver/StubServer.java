// Stand-in for the app's HTTP API server (and the OSS endpoint): a small JDK HttpServer that keeps
// real state, seeded from stubs/server/data/*.json. Run: see README ("Start").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Db db;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        db = Db.seed(baseUrl());
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        HomeApi.register(s);
        PostsApi.register(s);
        MallApi.register(s);
        CartApi.register(s);
        MyApi.register(s);
        HelperApi.register(s);
        return s;
    }

    /** Starts the server on the port of the api.host setting (default 8810) until it is killed. */
    public static void main(String[] args) throws IOException {
        String host = System.getProperty("api.host", "http://127.0.0.1:8810");
        StubServer s = start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        System.out.println("stub server on " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String url(String path) {
        return baseUrl() + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** A path ending in '*' takes every path that starts with what stands before it. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Keeps the bytes and answers the URL that serves them back. */
    public String storeFile(String name, byte[] data) {
        String key = name.startsWith("/") ? name.substring(1) : name;
        files.put(key, data);
        return url("/files/" + key);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Call.Raw raw;
        try {
            Handler h = routes.get(path);
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                String k = e.getKey();
                if (h == null && k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) {
                    h = e.getValue();
                }
            }
            if (path.startsWith("/img/")) {
                raw = Call.raw(200, "image/png", png(path));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                raw = Call.raw(200, "application/octet-stream", files.get(path.substring(7)));
            } else if (h == null) {
                raw = Call.raw(404, "text/plain", ("no route " + path).getBytes("UTF-8"));
            } else {
                raw = answer(h, new Call(this, ex));
            }
        } catch (Exception e) {
            raw = Call.raw(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        ex.getResponseBody().write(raw.body);
        ex.close();
    }

    private Call.Raw answer(Handler h, Call c) throws Exception {
        JsonObject env = new JsonObject();
        try {
            Object data = h.handle(c);
            if (data instanceof Call.Raw) {
                return (Call.Raw) data;
            }
            boolean own = data instanceof Call.Msg;
            env.addProperty("code", 1);
            env.addProperty("msg", own ? ((Call.Msg) data).msg : "success");
            env.add("data", GSON.toJsonTree(own ? ((Call.Msg) data).data : data));
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
            env.add("data", null);
        }
        return Call.raw(200, "application/json; charset=utf-8", GSON.toJson(env).getBytes("UTF-8"));
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
