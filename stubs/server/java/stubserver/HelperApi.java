// Part of the API server stand-in: uploads and the OSS endpoint (bucket bxz-oss, path style).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uploads, picture records, temporary OSS credentials, the OSS bucket itself (path style), and the
 * app server's record of OSS upload callbacks (oss_callbacks).
 * OSS is a service of its own: its keys and objects outlive a restart of the API server.
 */
final class HelperApi {
    static final String BUCKET = "bxz-oss";
    private static final long KEY_LIFE_MS = 3600_000L;
    private static final Map<String, JsonObject> OSS_KEYS = new ConcurrentHashMap<>();
    private static final Map<String, Call.Raw> OBJECTS = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("/api/v1/5d5fa8984f0c2", c -> {
            c.user();
            if (c.files("file[]").isEmpty()) {
                throw new ApiError(0, "请选择图片");
            }
            JsonArray out = new JsonArray();
            for (Call.Part p : c.files("file[]")) {
                long id = s.db.nextId();
                String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : "";
                out.add(pic(s, id, s.storeFile("upload/" + id + ext, p.data)));
            }
            return out;
        });
        s.route("/api/v1/5eccc4a4573bf", c -> {
            c.user();
            JsonArray out = new JsonArray();
            try {
                for (JsonElement e : JsonParser.parseString(c.param("pic_info", "")).getAsJsonArray()) {
                    JsonObject rec = pic(s, s.db.nextId(), e.getAsJsonObject().get("path").getAsString());
                    rec.add("ext", e.getAsJsonObject().get("ext"));
                    rec.add("size", e.getAsJsonObject().get("size"));
                    out.add(rec);
                }
            } catch (RuntimeException e) {
                throw new ApiError(0, "pic_info 格式错误");
            }
            return out;
        });
        s.route("/api/v1/61d2c2c8e29e7", c -> {
            c.user();
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            long expires = System.currentTimeMillis() + KEY_LIFE_MS;
            JsonObject key = new JsonObject();
            key.addProperty("StatusCode", 200);
            key.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            key.addProperty("AccessKeySecret", UUID.randomUUID().toString());
            key.addProperty("SecurityToken", UUID.randomUUID().toString());
            key.addProperty("Expiration", iso.format(new Date(expires)));
            key.addProperty("bucket", BUCKET);
            key.addProperty("domain", s.url("/" + BUCKET + "/"));
            key.addProperty("key", "");
            JsonObject kept = key.deepCopy();
            kept.addProperty("expires", expires);
            OSS_KEYS.put(key.get("AccessKeyId").getAsString(), kept);
            return key;
        });
        StubServer.Handler oss = c -> {
            String key = c.path().length() > BUCKET.length() + 2 ? c.path().substring(BUCKET.length() + 2) : "";
            if ("GET".equals(c.method()) && OBJECTS.containsKey(key)) {
                return OBJECTS.get(key);
            } else if ("PUT".equals(c.method()) && !key.isEmpty()) {
                // SDK PutObject: "Authorization: OSS <AccessKeyId>:<signature>" plus the STS token.
                String auth = String.valueOf(c.header("Authorization"));
                // Only the key id before the last colon is used, so the signature after it is
                // never checked here, unlike OSS, which rejects a PutObject whose signature does
                // not match the request signed with the key's secret.
                JsonObject k = liveKey(auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : null);
                if (k == null || !k.get("SecurityToken").getAsString().equals(c.header("x-oss-security-token"))) {
                    return ossError(403, "InvalidAccessKeyId");
                }
                OBJECTS.put(key, Call.raw(200, c.header("Content-Type") == null ? "application/octet-stream" : c.header("Content-Type"), c.body));
                // x-oss-callback (base64 JSON): OSS posts callbackBody to the app server, which this
                // stub also is; a body the app server cannot read as JSON fails with 203 CallbackFailed.
                if (c.header("x-oss-callback") != null) {
                    try {
                        String param = new String(Base64.getDecoder().decode(c.header("x-oss-callback")), StandardCharsets.UTF_8);
                        String body = JsonParser.parseString(param).getAsJsonObject().get("callbackBody").getAsString();
                        JsonArray uploads = s.db.array("oss_callbacks");
                        synchronized (uploads) {
                            uploads.add(new Gson().getAdapter(JsonObject.class).fromJson(body));
                        }
                    } catch (Exception e) {
                        return ossError(203, "CallbackFailed");
                    }
                }
                return Call.raw(200, "application/json", "{\"Status\":\"OK\"}".getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(c.method()) && key.isEmpty()) {
                // Form upload: the policy must be signed with the secret of a live access key.
                JsonObject k = liveKey(c.param("OSSAccessKeyId"));
                String policy = c.param("policy", "");
                // Only the signature over the policy text is compared; the policy itself is never
                // decoded, so its expiration and conditions (such as key prefix or size range) are
                // not enforced, unlike OSS, which rejects a form upload that breaks them.
                if (k == null || !sign(k.get("AccessKeySecret").getAsString(), policy).equals(c.param("signature"))) {
                    return ossError(403, "SignatureDoesNotMatch");
                }
                if (c.files("file").isEmpty() || c.param("key", "").isEmpty()) {
                    return ossError(400, "InvalidArgument");
                }
                Call.Part file = c.files("file").get(0);
                String name = c.param("key").replace("${filename}", file.filename);
                OBJECTS.put(name, Call.raw(200, file.contentType == null ? "application/octet-stream" : file.contentType, file.data));
                int status = c.intParam("success_action_status", 204);
                if (status == 201) {
                    String xml = "<PostResponse><Bucket>" + BUCKET + "</Bucket><Key>" + name + "</Key><Location>"
                            + s.url("/" + BUCKET + "/" + name) + "</Location></PostResponse>";
                    return Call.raw(201, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
                }
                return Call.raw(status == 200 ? 200 : 204, "text/plain", new byte[0]);
            }
            return ossError(404, "NoSuchKey");
        };
        s.route("/" + BUCKET, oss);
        s.route("/" + BUCKET + "/*", oss);
    }

    private static JsonObject pic(StubServer s, long id, String path) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", String.valueOf(id));
        rec.addProperty("path", path);
        JsonArray pics = s.db.array("helper_pics");
        synchronized (pics) {
            pics.add(rec);
        }
        return rec;
    }

    private static JsonObject liveKey(String accessKeyId) {
        JsonObject k = accessKeyId == null ? null : OSS_KEYS.get(accessKeyId);
        return k != null && k.get("expires").getAsLong() > System.currentTimeMillis() ? k : null;
    }

    static String sign(String secret, String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static Call.Raw ossError(int status, String code) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>stub</RequestId><HostId>127.0.0.1</HostId></Error>";
        return Call.raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
