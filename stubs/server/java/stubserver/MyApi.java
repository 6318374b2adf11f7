// Part of the API server stand-in: the "my" tab's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** My tab: profile, order counts, points, coupons, collections, footprints, team, rewards, my posts. */
final class MyApi {
    static final int PAGE_SIZE = 10, FOOTPRINT_DAYS = 3;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(StubServer server) {
        Db db = server.db;
        // Handlers run on several threads and change the shared arrays: one at a time.
        Route s = (path, h) -> server.route(path, c -> {
            synchronized (db) {
                return h.handle(c);
            }
        });
        // Seeded records say how many days ago they happened; they get a real time at start.
        dated(db.array("points"), "create_time");
        dated(db.array("footprints"), "time");
        s.route("/api/v1/5c78c4772da97", c -> {
            JsonObject u = c.user().deepCopy();
            u.addProperty("score", score(db, uid(c)));
            for (Map.Entry<String, JsonElement> e : db.object("points_config").entrySet()) {
                u.add(e.getKey(), e.getValue());
            }
            return u;
        });
        s.route("/api/v1/5e4a028c4dcc4", c -> {
            String[] names = {"no_pay", "deliver", "receiv", "evaluate", "refund"};
            int[] counts = new int[names.length];
            for (JsonObject o : mine(db.array("orders"), uid(c))) {
                int status = o.get("status").getAsInt();
                if (status >= 0 && status < names.length) {
                    counts[status]++;
                }
            }
            JsonObject out = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                out.addProperty(names[i], counts[i]);
            }
            return out;
        });
        s.route("/api/v1/5d75bbc77d252", c -> points(db, c));
        // type 1 used, 2 unused and still valid, 3 expired unused
        s.route("/api/v1/5cb5ad18a18fb", c -> {
            int type = c.intParam("type", 2);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(db.array("coupons"), uid(c))) {
                boolean used = o.get("status").getAsInt() == 1;
                boolean expired = o.get("end_time").getAsString().compareTo(today) < 0;
                if (type == (used ? 1 : expired ? 3 : 2)) {
                    out.add(o);
                }
            }
            return out;
        });
        s.route("/api/v1/65c1f0a2b7d30", c -> {
            List<JsonObject> list = mine(db.array("collections"), uid(c));
            list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : list) {
                JsonObject row = goodsRow(db, o);
                if (row != null) {
                    rows.add(row);
                }
            }
            return Json.page(rows, c.intParam("page", 1), PAGE_SIZE);
        });
        s.route("/api/v1/65c1f0a2b7d31", c -> remove(db.array("collections"), uid(c), c.param("ids", "")));
        s.route("/api/v1/5ff4289075e49", c -> footprints(db, c));
        s.route("/api/v1/5d8a1c18cf048", c -> {
            if (c.intParam("type", 0) != 3) {
                throw new ApiError(0, "不支持的类型");
            }
            return remove(db.array("footprints"), uid(c), c.param("aid", ""));
        });
        s.route("/api/v1/65c1f0a2b7d32", c -> {
            String uid = uid(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : db.array("team")) {
                if (e.getAsJsonObject().get("parent_id").getAsString().equals(uid)) {
                    out.add(e);
                }
            }
            return out;
        });
        s.route("/api/v1/65c1f0a2b7d33", c -> {
            List<JsonObject> logs = mine(db.array("platform_rewards"), uid(c));
            BigDecimal total = BigDecimal.ZERO;
            JsonArray out = new JsonArray();
            for (JsonObject o : logs) {
                total = total.add(new BigDecimal(o.get("rmoney").getAsString()));
                out.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("total_money", total.setScale(2).toPlainString());
            r.add("logs", out);
            return r;
        });
        // the user's own posts, newest first, in the feed's shape
        s.route("/api/v1/65c1f0a2b7d34", c -> {
            String uid = uid(c);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : mine(db.array("posts"), uid)) {
                JsonObject o = p.deepCopy();
                o.addProperty("is_love", 0);
                for (JsonObject l : mine(db.array("posts_loves"), uid)) {
                    if (l.get("posts_id").getAsLong() == p.get("posts_id").getAsLong()) {
                        o.addProperty("is_love", 1);
                    }
                }
                list.add(o);
            }
            list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("posts_id").getAsLong(), a.getAsJsonObject().get("posts_id").getAsLong()));
            JsonObject out = new JsonObject();
            out.add("data", Json.page(list, c.intParam("page", 1), c.intParam("page_size", PAGE_SIZE)));
            return out;
        });
    }

    private interface Route {
        void route(String path, StubServer.Handler h);
    }

    static String uid(Call c) throws ApiError {
        return c.user().get("id").getAsString();
    }

    /** The user's points: the sum of their points records. */
    static int score(Db db, String uid) {
        int sum = 0;
        for (JsonObject o : mine(db.array("points"), uid)) {
            sum += o.get("change_score").getAsInt();
        }
        return sum;
    }

    private static List<JsonObject> mine(JsonArray all, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static void dated(JsonArray all, String field) {
        Calendar cal = Calendar.getInstance();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("days_ago")) {
                cal.setTime(new Date());
                cal.add(Calendar.DAY_OF_MONTH, -o.remove("days_ago").getAsInt());
                cal.set(Calendar.HOUR_OF_DAY, 9);
                cal.set(Calendar.MINUTE, o.get("id").getAsInt() % 60);
                cal.set(Calendar.SECOND, 0);
                o.addProperty(field, new SimpleDateFormat(TIME).format(cal.getTime()));
            }
        }
    }

    /** type 0 all, 1 gains, 2 spending; start_time / end_time bound create_time when given; page 0 = no paging. */
    private static JsonObject points(Db db, Call c) throws ApiError {
        int type = c.intParam("type", 0), page = c.intParam("page", 1);
        Date start = date(c.param("start_time", "")), end = date(c.param("end_time", ""));
        List<JsonObject> list = mine(db.array("points"), uid(c));
        list.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject o : list) {
            int change = o.get("change_score").getAsInt();
            Date time = date(o.get("create_time").getAsString());
            if ((type == 1 && change <= 0) || (type == 2 && change >= 0)
                    || (start != null && time.before(start)) || (end != null && time.after(end))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", o.get("id"));
            row.add("remark", o.get("remark"));
            row.addProperty("change_score", (change > 0 ? "+" : "") + change);
            row.addProperty("create_time_text", o.get("create_time").getAsString().substring(0, 16));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.addProperty("current_page", page);
        out.add("data", page <= 0 ? Json.page(rows, 1, Integer.MAX_VALUE) : Json.page(rows, page, PAGE_SIZE));
        return out;
    }

    /** "2024-3-5" or "2024-3-5 23:59:59" (parts need no zero padding); empty is no bound. */
    private static Date date(String text) throws ApiError {
        if (text.isEmpty()) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            try {
                return f.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new ApiError(0, "日期格式错误");
    }

    /** A footprint or collection as the app lists it: aid and the goods' name, image and price. */
    private static JsonObject goodsRow(Db db, JsonObject o) {
        JsonObject g = Json.find(db.array("goods"), "id", o.get("goods_id").getAsString());
        if (g == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("aid", o.get("id").getAsString());
        row.add("goods_id", o.get("goods_id"));
        row.add("goods_name", g.get("name"));
        row.add("image", g.get("thumb"));
        row.add("shop_price", g.get("shop_price"));
        return row;
    }

    /** Newest first, grouped by day; a page holds FOOTPRINT_DAYS days. */
    private static JsonArray footprints(Db db, Call c) throws ApiError {
        List<JsonObject> list = mine(db.array("footprints"), uid(c));
        list.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject o : list) {
            JsonObject row = goodsRow(db, o);
            if (row != null) {
                days.computeIfAbsent(o.get("time").getAsString().substring(0, 10), k -> new JsonArray()).add(row);
            }
        }
        List<JsonElement> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("time", e.getKey());
            day.add("item", e.getValue());
            groups.add(day);
        }
        return Json.page(groups, c.intParam("page", 1), FOOTPRINT_DAYS);
    }

    /** Removes the user's records whose ids are in the comma list; fails when none is theirs. */
    private static Object remove(JsonArray all, String uid, String ids) throws ApiError {
        Set<String> wanted = new HashSet<>();
        for (String id : ids.split(",")) {
            wanted.add(id.trim());
        }
        int removed = 0;
        for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (o.get("user_id").getAsString().equals(uid) && wanted.contains(o.get("id").getAsString())) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            throw new ApiError(0, "记录不存在");
        }
        return null;
    }
}
