// Part of the API server stand-in: the posts feed's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Posts: feed, like, detail, comments, blacklist, report and publish. */
final class PostsApi {
    static void register(StubServer s) {
        Db db = s.db;
        // feed: newest first, without the posts the user blacklisted; keyword matches content or author
        s.route("/api/v1/63176a9e36a27", c -> {
            synchronized (db) {
                JsonObject u = c.userOrNull();
                String key = c.param("keyword", "");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.array("posts")) {
                    JsonObject p = e.getAsJsonObject();
                    if ((p.get("content").getAsString().contains(key) || p.get("user_nickname").getAsString().contains(key))
                            && !hidden(db, u, p)) {
                        list.add(item(db, u, p));
                    }
                }
                list.sort((a, b) -> Long.compare(id(b, "posts_id"), id(a, "posts_id")));
                JsonObject out = new JsonObject();
                out.add("data", Json.page(list, c.intParam("page", 1), c.intParam("page_size", 10)));
                return out;
            }
        });
        s.route("/api/v1/63176d5ec99af", c -> {
            synchronized (db) {
                JsonObject u = c.user();
                JsonObject p = post(db, c);
                if (liked(db, u, p)) {
                    throw new ApiError(0, "已点赞");
                }
                JsonObject love = new JsonObject();
                love.add("user_id", u.get("id"));
                love.add("posts_id", p.get("posts_id"));
                db.array("posts_loves").add(love);
                p.addProperty("loves", p.get("loves").getAsInt() + 1);
                JsonObject out = new JsonObject();
                JsonArray data = new JsonArray();
                data.add(item(db, u, p));
                out.add("data", data);
                return out;
            }
        });
        s.route("/api/v1/63176ccc5fb49", c -> {
            synchronized (db) {
                JsonObject p = post(db, c).deepCopy();
                p.addProperty("share_h5_url", s.url("/h5/posts/" + p.get("posts_id").getAsString()));
                return p;
            }
        });
        // comments: top-level newest first, each followed by its replies in order
        s.route("/api/v1/63176de1671d4", c -> {
            synchronized (db) {
                long pid = id(post(db, c), "posts_id");
                List<JsonObject> top = new ArrayList<>();
                List<JsonObject> replies = new ArrayList<>();
                for (JsonElement e : db.array("posts_comments")) {
                    JsonObject o = e.getAsJsonObject();
                    if (id(o, "posts_id") == pid) {
                        (id(o, "parent_id") == 0 ? top : replies).add(o);
                    }
                }
                top.sort((a, b) -> Long.compare(id(b, "comment_id"), id(a, "comment_id")));
                JsonArray data = new JsonArray();
                for (JsonObject t : top) {
                    data.add(t);
                    for (JsonObject r : replies) {
                        if (id(r, "parent_id") == id(t, "comment_id")) {
                            data.add(r);
                        }
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("comment_total", data.size());
                out.add("data", data);
                return out;
            }
        });
        s.route("/api/v1/63176e4553762", c -> {
            synchronized (db) {
                JsonObject u = c.user();
                JsonObject p = post(db, c);
                String content = c.param("content", "").trim();
                JsonObject to = c.intParam("comment_id", 0) == 0 ? null
                        : Json.find(db.array("posts_comments"), "comment_id", c.intParam("comment_id", 0));
                if (to != null) {
                    // the app sends the "回复<nickname>:" prefix it shows in the input
                    String prefix = "回复" + to.get("user_nickname").getAsString() + ":";
                    if (content.startsWith(prefix)) {
                        content = content.substring(prefix.length()).trim();
                    }
                }
                if (content.isEmpty()) {
                    throw new ApiError(0, "请输入评论内容");
                }
                JsonObject o = new JsonObject();
                o.addProperty("comment_id", db.nextId());
                o.add("posts_id", p.get("posts_id"));
                o.addProperty("user_id", u.get("id").getAsInt());
                o.add("user_nickname", u.get("user_nickname"));
                o.add("user_headimg", u.get("head_img"));
                o.addProperty("content", content);
                o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                o.addProperty("parent_id", to == null ? 0 : id(to, "parent_id") == 0 ? id(to, "comment_id") : id(to, "parent_id"));
                o.addProperty("to_user_nickname", to == null ? "" : to.get("user_nickname").getAsString());
                db.array("posts_comments").add(o);
                return p;
            }
        });
        // delete own comment with its replies
        s.route("/api/v1/63176effc6bab", c -> {
            synchronized (db) {
                JsonObject u = c.user();
                JsonArray all = db.array("posts_comments");
                JsonObject o = Json.find(all, "comment_id", c.param("comment_id"));
                if (o == null) {
                    throw new ApiError(0, "评论不存在");
                }
                if (!o.get("user_id").getAsString().equals(u.get("id").getAsString())) {
                    throw new ApiError(0, "只能删除自己的评论");
                }
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject x = all.get(i).getAsJsonObject();
                    if (x == o || id(x, "parent_id") == id(o, "comment_id")) {
                        all.remove(i);
                    }
                }
                return null;
            }
        });
        // blacklist: type 1 a post, otherwise every post of to_user_id
        s.route("/api/v1/631770927d983", c -> {
            synchronized (db) {
                JsonObject u = c.user();
                int type = c.intParam("type", 1);
                JsonObject b = new JsonObject();
                b.add("user_id", u.get("id"));
                b.addProperty("type", type);
                if (type == 1) {
                    b.add("posts_id", post(db, c).get("posts_id"));
                } else if (c.param("to_user_id", "").isEmpty()) {
                    throw new ApiError(0, "参数错误");
                } else {
                    b.addProperty("to_user_id", c.param("to_user_id"));
                }
                db.array("posts_blacklist").add(b);
                return null;
            }
        });
        s.route("/api/v1/6317718a2c5e4", c -> db.array("posts_report_reasons"));
        s.route("/api/v1/631771c6d8a3b", c -> {
            synchronized (db) {
                JsonObject u = c.user();
                JsonObject p = post(db, c);
                JsonObject reason = Json.find(db.array("posts_report_reasons"), "id", c.param("reason_id", ""));
                if (reason == null) {
                    throw new ApiError(0, "请选择举报原因");
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", db.nextId());
                r.add("user_id", u.get("id"));
                r.add("posts_id", p.get("posts_id"));
                r.addProperty("type", c.intParam("type", 1));
                r.add("reason", reason.get("title"));
                r.addProperty("content", c.param("content", ""));
                r.addProperty("images", c.param("images", ""));
                db.array("posts_reports").add(r);
                return null;
            }
        });
        // publish: type 0 images (comma-joined), type 1 a video with its cover in image
        s.route("/api/v1/631602f1e2cae", c -> {
            synchronized (db) {
                JsonObject u = c.user();
                int type = c.intParam("type", 0);
                JsonArray images = new JsonArray();
                for (String i : c.param("images", "").split(",")) {
                    if (!i.trim().isEmpty()) {
                        images.add(i.trim());
                    }
                }
                String video = c.param("video", "");
                if (type == 0 ? images.size() == 0 : video.isEmpty()) {
                    throw new ApiError(0, type == 0 ? "请上传图片" : "请上传视频");
                }
                long id = db.nextId();
                JsonObject p = new JsonObject();
                p.addProperty("posts_id", id);
                p.addProperty("user_id", u.get("id").getAsInt());
                p.add("user_nickname", u.get("user_nickname"));
                p.add("user_headimg", u.get("head_img"));
                p.addProperty("content", c.param("content", ""));
                p.add("images", images);
                p.addProperty("image", type == 0 ? images.get(0).getAsString() : c.param("image", video));
                p.addProperty("video", type == 0 ? "" : video);
                p.addProperty("loves", 0);
                p.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                db.array("posts").add(p);
                JsonObject out = new JsonObject();
                out.addProperty("posts_id", String.valueOf(id));
                return out;
            }
        });
    }

    private static long id(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsLong() : 0;
    }

    private static JsonObject post(Db db, Call c) throws ApiError {
        JsonObject p = Json.find(db.array("posts"), "posts_id", c.param("posts_id", ""));
        if (p == null) {
            throw new ApiError(0, "帖子不存在");
        }
        return p;
    }

    private static boolean liked(Db db, JsonObject u, JsonObject p) {
        for (JsonElement e : db.array("posts_loves")) {
            JsonObject l = e.getAsJsonObject();
            if (u != null && l.get("user_id").getAsString().equals(u.get("id").getAsString())
                    && id(l, "posts_id") == id(p, "posts_id")) {
                return true;
            }
        }
        return false;
    }

    private static boolean hidden(Db db, JsonObject u, JsonObject p) {
        for (JsonElement e : db.array("posts_blacklist")) {
            JsonObject b = e.getAsJsonObject();
            if (u != null && b.get("user_id").getAsString().equals(u.get("id").getAsString())
                    && (b.has("posts_id") ? id(b, "posts_id") == id(p, "posts_id")
                    : b.get("to_user_id").getAsString().equals(p.get("user_id").getAsString()))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject item(Db db, JsonObject u, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("is_love", liked(db, u, p) ? 1 : 0);
        return o;
    }
}
