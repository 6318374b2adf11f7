// Part of the API server stand-in: the mall's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/** Mall: categories, goods lists and detail (records footprints), collect, add to cart, comments, config, service, addresses, unread count. */
final class MallApi {
    static final int PAGE_SIZE = 6;

    static void register(StubServer s) {
        s.route("/api/v1/5fd06f9816f30", c -> s.db.array("goods_categories"));
        s.route("/api/v1/5fc0cc36bbf08", c -> goodsList(s, c));
        s.route("/api/v1/5db113922d297", c -> goodsList(s, c));
        s.route("/api/v1/5fceea0c36333", c -> s.db.array("mall_hot_words"));
        s.route("/api/v1/5da6e7013ccbf", c -> detail(s, c));
        s.route("/api/v1/5dc1b0e4a7f35", c -> {
            List<JsonElement> found = filter(s.db.array("goods_comments"), "goods_id", c.param("goods_id", ""));
            return page(found, c.intParam("page", 1), 10);
        });
        s.route("/api/v1/5d89f462c9c21", c -> {
            String uid = uid(c);
            goods(s, c.param("collect_id", ""));
            JsonArray all = s.db.array("collections");
            JsonObject result = new JsonObject();
            result.addProperty("is_collection", 1);
            for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (mine(o, uid) && o.get("goods_id").getAsString().equals(c.param("collect_id"))) {
                    it.remove();
                    result.addProperty("is_collection", 0);
                }
            }
            if (result.get("is_collection").getAsInt() == 1) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s.db.nextId());
                o.addProperty("user_id", uid);
                o.addProperty("goods_id", c.param("collect_id"));
                all.add(o);
            }
            return result;
        });
        s.route("/api/v1/5dd4e8de8c6c9", c -> addCart(s, c));
        s.route("/api/v1/60e561cd51d26", c -> s.db.object("mall_config"));
        s.route("/api/v1/5f802beb5cb06", c -> {
            JsonObject all = s.db.object("mall_platform");
            if (!all.has(c.param("code", ""))) {
                throw new ApiError(0, "暂无客服信息");
            }
            return all.get(c.param("code"));
        });
        s.route("/api/v1/642787a6e6373", c -> {
            List<JsonElement> list = addresses(s, uid(c));
            return list.isEmpty() ? null : list.get(0);
        });
        s.route("/api/v1/5d7e9a3c1f2b8", c -> addresses(s, uid(c)));
        s.route("/api/v1/618a29f69036d", c -> {
            int unread = 0;
            for (JsonElement e : filter(s.db.array("mall_messages"), "user_id", uid(c))) {
                unread += e.getAsJsonObject().get("is_read").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("all", unread);
            return o;
        });
    }

    static String uid(Call c) throws ApiError {
        return c.user().get("id").getAsString();
    }

    private static boolean mine(JsonObject o, String uid) {
        return o.get("user_id").getAsString().equals(uid);
    }

    static JsonObject goods(StubServer s, String id) throws ApiError {
        JsonObject g = Json.find(s.db.array("goods"), "id", id);
        if (g == null) {
            throw new ApiError(0, "商品不存在");
        }
        return g;
    }

    private static List<JsonElement> filter(JsonArray all, String field, String value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject page(List<JsonElement> items, int page, int size) {
        JsonObject list = new JsonObject();
        list.addProperty("total", items.size());
        list.addProperty("current_page", page);
        list.add("data", Json.page(items, page, size));
        return list;
    }

    /** goods_type (0 = any), cid, keyword (in the name); a page of list rows. */
    private static JsonObject goodsList(StubServer s, Call c) {
        int type = c.intParam("goods_type", 0);
        String cid = c.param("cid", "");
        String keyword = c.param("keyword", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : s.db.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean typed = type == 0 || g.getAsJsonArray("goods_type").contains(new com.google.gson.JsonPrimitive(type));
            if (typed && (cid.isEmpty() || g.get("cid").getAsString().equals(cid)) && g.get("name").getAsString().contains(keyword)) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "thumb", "shop_price", "market_price", "sales_sum", "discounts", "commission"}) {
                    row.add(k, g.get(k));
                }
                found.add(row);
            }
        }
        return page(found, c.intParam("page", 1), PAGE_SIZE);
    }

    private static JsonObject detail(StubServer s, Call c) throws ApiError {
        JsonObject g = goods(s, c.param("goods_id", "")).deepCopy();
        JsonObject user = c.userOrNull();
        List<JsonElement> comments = filter(s.db.array("goods_comments"), "goods_id", g.get("id").getAsString());
        int good = 0;
        JsonArray first = new JsonArray();
        for (JsonElement e : comments) {
            good += e.getAsJsonObject().get("star").getAsInt() >= 4 ? 1 : 0;
            if (first.size() < 2) {
                first.add(e);
            }
        }
        g.add("comment", first);
        g.addProperty("comment_total", comments.size());
        g.addProperty("praise_rate", comments.isEmpty() ? 0 : good * 100 / comments.size());
        g.addProperty("is_collect", 0);
        if (user != null) {
            String uid = user.get("id").getAsString();
            for (JsonElement e : filter(s.db.array("collections"), "user_id", uid)) {
                if (e.getAsJsonObject().get("goods_id").getAsString().equals(g.get("id").getAsString())) {
                    g.addProperty("is_collect", 1);
                }
            }
            footprint(s, uid, g.get("id").getAsString());
        }
        return g;
    }

    /** One footprint per user, goods and day: a later view moves it to now. */
    private static void footprint(StubServer s, String uid, String goodsId) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray all = s.db.array("footprints");
        for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (mine(o, uid) && o.get("goods_id").getAsString().equals(goodsId)
                    && o.get("time").getAsString().startsWith(now.substring(0, 10))) {
                it.remove();
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", s.db.nextId());
        f.addProperty("user_id", uid);
        f.addProperty("goods_id", goodsId);
        f.addProperty("time", now);
        all.add(f);
    }

    /** The SKU of sku_id when the goods has specs (else null); the count stays within 1..stock. */
    private static Object addCart(StubServer s, Call c) throws ApiError {
        String uid = uid(c);
        JsonObject g = goods(s, c.param("goods_id", ""));
        String skuId = c.param("sku_id", "");
        int stock = g.get("stock").getAsInt();
        if (g.getAsJsonArray("spec_list").size() > 0) {
            JsonObject sku = Json.find(g.getAsJsonArray("sku_list"), "sku_id", skuId);
            if (sku == null) {
                throw new ApiError(0, "请选择规格");
            }
            stock = sku.get("stock").getAsInt();
        } else {
            skuId = "";
        }
        int num = c.intParam("num", 0);
        JsonObject row = null;
        for (JsonElement e : filter(s.db.array("cart"), "user_id", uid)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("goods_id").getAsString().equals(g.get("id").getAsString()) && o.get("sku_id").getAsString().equals(skuId)) {
                row = o;
            }
        }
        int total = num + (row == null ? 0 : row.get("num").getAsInt());
        if (num < 1) {
            throw new ApiError(0, "请选择数量");
        }
        if (total > stock) {
            throw new ApiError(0, "库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", s.db.nextId());
            row.addProperty("user_id", uid);
            row.addProperty("goods_id", g.get("id").getAsString());
            row.addProperty("sku_id", skuId);
            s.db.array("cart").add(row);
        }
        row.addProperty("num", total);
        return Call.msg("加入购物车成功", null);
    }

    /** The user's addresses, the default one first. */
    private static List<JsonElement> addresses(StubServer s, String uid) {
        List<JsonElement> list = filter(s.db.array("addresses"), "user_id", uid);
        list.sort((a, b) -> b.getAsJsonObject().get("is_default").getAsInt() - a.getAsJsonObject().get("is_default").getAsInt());
        return list;
    }
}
