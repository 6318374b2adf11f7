// Part of the API server stand-in (see StubServer).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: its parameters (query, form or multipart fields), files, headers and user. */
public final class Call {
    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A success answer with its own msg. */
    public static final class Msg {
        final String msg;
        final Object data;

        Msg(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    public static Msg msg(String msg, Object data) {
        return new Msg(msg, data);
    }

    public static Raw raw(int status, String contentType, byte[] body) {
        return new Raw(status, contentType, body);
    }

    private final StubServer server;
    private final HttpExchange ex;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    public final byte[] body;

    Call(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        body = StubServer.readAll(ex.getRequestBody());
        parseQuery(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    public String method() {
        return ex.getRequestMethod();
    }

    public String path() {
        return ex.getRequestURI().getPath();
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.name.equals(name)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The user whose token came in the user-token header, else code -1. */
    public JsonObject user() throws ApiError {
        JsonObject u = userOrNull();
        if (u == null) {
            throw new ApiError(-1, "请先登录");
        }
        return u;
    }

    public JsonObject userOrNull() {
        String token = header("user-token");
        return token == null ? null : Json.find(server.db.array("users"), "user_token", token);
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            add(k, i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void parseMultipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        for (String chunk : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename == null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String ct = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        ct = line.substring(13).trim();
                    }
                }
                parts.add(new Part(name, new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), ct, data));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
