// Part of the API server stand-in: the cart's, checkout's and orders' calls, and the money summary.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/** Cart rows, the checks before checkout, order preview, usable coupons, money summary and order creation. */
final class CartApi {
    static void register(StubServer s) {
        on(s, "/api/v1/5dd4fc3b61d33", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = rows(s, c, null);
            for (int i = rows.size() - 1; i >= 0; i--) {
                out.add(line(s, rows.get(i)));
            }
            return out;
        });
        on(s, "/api/v1/5ddb9be016ddc", c -> {
            JsonObject row = one(s, c);
            row.addProperty("num", checkNum(s, row.get("goods_id").getAsString(), row.get("sku_id").getAsString(), c.intParam("num", 0)));
            return null;
        });
        on(s, "/api/v1/5fd09b784d8cc", c -> {
            JsonObject row = one(s, c);
            String goodsId = row.get("goods_id").getAsString(), skuId = c.param("sku_id", "");
            int num = checkNum(s, goodsId, skuId, c.intParam("num", 0));
            for (JsonObject other : rows(s, c, null)) {
                if (other != row && other.get("goods_id").getAsString().equals(goodsId) && other.get("sku_id").getAsString().equals(skuId)) {
                    num = Math.min(num + other.get("num").getAsInt(), stock(s, goodsId, skuId));
                    s.db.array("cart").remove(other);
                }
            }
            row.addProperty("sku_id", skuId);
            row.addProperty("num", num);
            return null;
        });
        on(s, "/api/v1/5dd4e9d8e946a", c -> {
            for (JsonObject row : picked(s, c)) {
                s.db.array("cart").remove(row);
            }
            return null;
        });
        on(s, "/api/v1/5fd039ba784f9", c -> {
            String uid = uid(c);
            for (JsonObject row : picked(s, c)) {
                String goodsId = row.get("goods_id").getAsString();
                boolean has = false;
                for (JsonElement e : s.db.array("collections")) {
                    JsonObject o = e.getAsJsonObject();
                    has |= o.get("user_id").getAsString().equals(uid) && o.get("goods_id").getAsString().equals(goodsId);
                }
                if (!has) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s.db.nextId());
                    o.addProperty("user_id", uid);
                    o.addProperty("goods_id", goodsId);
                    s.db.array("collections").add(o);
                }
                s.db.array("cart").remove(row);
            }
            return null;
        });
        on(s, "/api/v1/5fa666e539208", c -> {
            for (JsonObject row : picked(s, c)) {
                checkNum(s, row.get("goods_id").getAsString(), row.get("sku_id").getAsString(), row.get("num").getAsInt());
            }
            return null;
        });
        on(s, "/api/v1/5db1800146ded", c -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject row : picked(s, c)) {
                sum = sum.add(price(s, row.get("goods_id").getAsString(), row.get("sku_id").getAsString()).multiply(new BigDecimal(row.get("num").getAsInt())));
            }
            return orderInfo(s, c, sum);
        });
        on(s, "/api/v1/5db1769fb26fd", c -> {
            String goodsId = c.param("goods_id", ""), skuId = c.param("sku_id", "");
            int num = checkNum(s, goodsId, skuId, c.intParam("number", 0));
            return orderInfo(s, c, price(s, goodsId, skuId).multiply(new BigDecimal(num)));
        });
        on(s, "/api/v1/5d916c0c775ff", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject coupon : coupons(s, uid(c))) {
                if (money(coupon, "min_money").compareTo(new BigDecimal(c.param("money", "0"))) <= 0) {
                    out.add(coupon);
                }
            }
            return out;
        });
        on(s, "/api/v1/5cc45274d6be9", c -> {
            JsonObject user = c.user(), out = new JsonObject();
            out.addProperty("freeze_money", money(user, "freeze_money").toPlainString());
            out.add("freeze_money_deduction_ratio", config(s).get("freeze_money_deduction_ratio"));
            out.addProperty("score", MyApi.score(s.db, user.get("id").getAsString()));
            out.addProperty("user_money", money(user, "user_money").toPlainString());
            BigDecimal revenue = BigDecimal.ZERO, spent = BigDecimal.ZERO;
            for (JsonElement e : s.db.array("platform_rewards")) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                    revenue = revenue.add(money(e.getAsJsonObject(), "rmoney"));
                }
            }
            for (JsonElement e : s.db.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").getAsString().equals(user.get("id").getAsString()) && o.get("pay_status").getAsInt() == 1) {
                    spent = spent.add(money(o, "payable_money"));
                }
            }
            out.addProperty("total_revenue_money", revenue.setScale(2, RoundingMode.HALF_UP).toPlainString());
            out.addProperty("total_consumption_money", spent.setScale(2, RoundingMode.HALF_UP).toPlainString());
            return out;
        });
        on(s, "/api/v1/5dd5b6f4c3a21", c -> createOrder(s, c));
    }

    /** Handlers run on several threads and change the shared arrays: one at a time. */
    private static void on(StubServer s, String path, StubServer.Handler h) {
        s.route(path, c -> {
            synchronized (s.db) {
                return h.handle(c);
            }
        });
    }

    private static String uid(Call c) throws ApiError {
        return c.user().get("id").getAsString();
    }

    private static JsonObject config(StubServer s) {
        return s.db.object("cart_config");
    }

    private static BigDecimal money(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? new BigDecimal(o.get(key).getAsString()) : BigDecimal.ZERO;
    }

    /** The user's cart rows, all of them or those whose ids are in the comma list. */
    private static List<JsonObject> rows(StubServer s, Call c, String ids) throws ApiError {
        String uid = uid(c);
        List<String> wanted = ids == null ? null : java.util.Arrays.asList(ids.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.array("cart")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsString().equals(uid) && (wanted == null || wanted.contains(o.get("id").getAsString()))) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> picked(StubServer s, Call c) throws ApiError {
        List<JsonObject> rows = rows(s, c, c.param("cart_ids", ""));
        if (rows.isEmpty()) {
            throw new ApiError(0, "购物车商品不存在，请刷新");
        }
        return rows;
    }

    private static JsonObject one(StubServer s, Call c) throws ApiError {
        List<JsonObject> rows = rows(s, c, c.param("cart_id", ""));
        if (rows.isEmpty()) {
            throw new ApiError(0, "购物车商品不存在，请刷新");
        }
        return rows.get(0);
    }

    /** The SKU of a goods with specs (error when missing), null for goods without specs. */
    private static JsonObject sku(StubServer s, String goodsId, String skuId) throws ApiError {
        JsonObject g = MallApi.goods(s, goodsId);
        if (g.getAsJsonArray("spec_list").size() == 0) {
            return null;
        }
        JsonObject sku = Json.find(g.getAsJsonArray("sku_list"), "sku_id", skuId);
        if (sku == null) {
            throw new ApiError(0, "请选择规格");
        }
        return sku;
    }

    private static int stock(StubServer s, String goodsId, String skuId) throws ApiError {
        JsonObject sku = sku(s, goodsId, skuId);
        return (sku != null ? sku : MallApi.goods(s, goodsId)).get("stock").getAsInt();
    }

    private static BigDecimal price(StubServer s, String goodsId, String skuId) throws ApiError {
        JsonObject sku = sku(s, goodsId, skuId);
        return money(sku != null ? sku : MallApi.goods(s, goodsId), "shop_price");
    }

    /** The count when it lies within 1..stock, else an error naming the goods. */
    private static int checkNum(StubServer s, String goodsId, String skuId, int num) throws ApiError {
        if (num < 1) {
            throw new ApiError(0, "购买数量不能小于1");
        }
        if (num > stock(s, goodsId, skuId)) {
            throw new ApiError(0, MallApi.goods(s, goodsId).get("name").getAsString() + " 库存不足");
        }
        return num;
    }

    private static JsonObject line(StubServer s, JsonObject row) throws ApiError {
        String goodsId = row.get("goods_id").getAsString(), skuId = row.get("sku_id").getAsString();
        JsonObject g = MallApi.goods(s, goodsId), sku = sku(s, goodsId, skuId), out = new JsonObject();
        out.add("id", row.get("id"));
        out.addProperty("goods_id", goodsId);
        out.add("goods_name", g.get("name"));
        out.add("goods_thumb", g.get("thumb"));
        out.addProperty("sku_id", skuId);
        out.addProperty("sku_name", sku == null ? "" : sku.get("key_name").getAsString());
        out.addProperty("shop_price", price(s, goodsId, skuId).toPlainString());
        out.add("num", row.get("num"));
        out.addProperty("stock", stock(s, goodsId, skuId));
        return out;
    }

    /** Yuan per point, read as the checkout reads it (a whole number, else 1). */
    private static int scoreRate(StubServer s) {
        try {
            return Math.max(1, Integer.parseInt(s.db.object("points_config").get("score_exchange_rate").getAsString()));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static BigDecimal freight(StubServer s, BigDecimal sum) {
        return sum.compareTo(money(config(s), "free_shipping_over")) >= 0 ? BigDecimal.ZERO : money(config(s), "freight");
    }

    private static JsonObject address(StubServer s, String uid, String id) {
        for (JsonElement e : s.db.array("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsString().equals(uid) && a.get("address_id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject orderInfo(StubServer s, Call c, BigDecimal sum) throws ApiError {
        JsonObject out = new JsonObject();
        out.addProperty("express_price", freight(s, sum).toPlainString());
        out.add("address", address(s, uid(c), c.param("address_id", "")));
        return out;
    }

    /** The user's coupons that are neither used nor expired. */
    private static List<JsonObject> coupons(StubServer s, String uid) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.array("coupons")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsString().equals(uid) && o.get("status").getAsInt() == 0
                    && o.get("end_time").getAsString().compareTo(today) >= 0) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Prices come from the goods, freight from the rule; then the coupon, the points (score_exchange_open 1 =
     * use them) and the frozen balance are taken off, each only as far as needed.
     */
    private static JsonObject createOrder(StubServer s, Call c) throws ApiError {
        JsonObject user = c.user();
        String uid = user.get("id").getAsString();
        JsonObject info;
        try {
            info = JsonParser.parseString(c.param("order_info", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(0, "订单信息错误");
        }
        if (!info.has("address") || info.get("address").isJsonNull()) {
            throw new ApiError(0, "请选择收货地址");
        }
        JsonArray goods = info.has("goods") ? info.getAsJsonArray("goods") : new JsonArray();
        if (goods.size() == 0) {
            throw new ApiError(0, "请选择商品");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : goods) {
            JsonObject l = e.getAsJsonObject();
            String goodsId = l.get("goods_id").getAsString(), skuId = l.has("sku_id") ? l.get("sku_id").getAsString() : "";
            sum = sum.add(price(s, goodsId, skuId).multiply(new BigDecimal(checkNum(s, goodsId, skuId, l.get("num").getAsInt()))));
        }
        BigDecimal pay = sum.add(freight(s, sum));
        JsonObject coupon = null;
        String couponId = c.param("coupon_id", "0");
        if (!"0".equals(couponId)) {
            for (JsonObject o : coupons(s, uid)) {
                coupon = o.get("id").getAsString().equals(couponId) ? o : coupon;
            }
            if (coupon == null || money(coupon, "min_money").compareTo(pay) > 0) {
                throw new ApiError(0, "优惠券不可用");
            }
            pay = pay.subtract(money(coupon, "money")).max(BigDecimal.ZERO);
        }
        int scoreUsed = 0;
        if ("1".equals(c.param("score_exchange_open"))) {
            BigDecimal rate = new BigDecimal(scoreRate(s));
            scoreUsed = Math.min(Math.max(0, MyApi.score(s.db, uid)), pay.divide(rate, 0, RoundingMode.CEILING).intValue());
            pay = pay.subtract(rate.multiply(new BigDecimal(scoreUsed))).max(BigDecimal.ZERO);
        }
        BigDecimal freezeUsed = BigDecimal.ZERO;
        if ("1".equals(c.param("freeze_money_deduction_open"))) {
            BigDecimal ratio = money(config(s), "freeze_money_deduction_ratio");
            freezeUsed = money(user, "freeze_money").min(pay.divide(ratio, 2, RoundingMode.CEILING));
            pay = pay.subtract(freezeUsed.multiply(ratio)).max(BigDecimal.ZERO);
        }
        if (coupon != null) {
            coupon.addProperty("status", 1);
        }
        if (scoreUsed > 0) {
            JsonObject points = new JsonObject();
            points.addProperty("id", s.db.nextId());
            points.addProperty("user_id", uid);
            points.addProperty("remark", "积分抵扣");
            points.addProperty("change_score", -scoreUsed);
            points.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.db.array("points").add(points);
        }
        user.addProperty("freeze_money", money(user, "freeze_money").subtract(freezeUsed).setScale(2, RoundingMode.HALF_UP).toPlainString());
        for (JsonElement e : goods) {
            JsonObject l = e.getAsJsonObject();
            for (Iterator<JsonElement> it = s.db.array("cart").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (row.get("user_id").getAsString().equals(uid) && row.get("goods_id").getAsString().equals(l.get("goods_id").getAsString())
                        && row.get("sku_id").getAsString().equals(l.has("sku_id") ? l.get("sku_id").getAsString() : "")) {
                    it.remove();
                }
            }
        }
        long id = s.db.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("user_id", uid);
        order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        order.add("order_info", info);
        order.addProperty("coupon_id", couponId);
        order.addProperty("payable_money", pay.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("pay_status", pay.signum() == 0 ? 1 : 0);
        order.addProperty("status", pay.signum() == 0 ? 1 : 0);
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        s.db.array("orders").add(order);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"order_sn", "payable_money", "pay_status"}) {
            out.add(k, order.get(k));
        }
        out.add("timeout", config(s).get("order_timeout"));
        return out;
    }
}
