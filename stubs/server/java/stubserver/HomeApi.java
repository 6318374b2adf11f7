// Part of the API server stand-in: the home tab's and the health articles' calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Home tab: ads, article categories, articles (list with filters, detail counting reads). */
final class HomeApi {
    static final int PAGE_SIZE = 6;

    static void register(StubServer s) {
        s.route("/api/v1/5fc0cbfc71f70", c -> {
            JsonObject home = new JsonObject();
            home.add("ad", s.db.array("home_ads"));
            return home;
        });
        s.route("/api/v1/6335b23dabc66", c -> s.db.array("home_article_categories"));
        s.route("/api/v1/5d648c8d37977", c -> articles(s, c));
        s.route("/api/v1/5d64a46459991", c -> {
            JsonObject a = Json.find(s.db.array("home_articles"), "id", c.param("id", ""));
            if (a == null) {
                throw new ApiError(0, "资讯不存在");
            }
            a.addProperty("click_count", a.get("click_count").getAsInt() + 1);
            return a;
        });
    }

    /** type 1: title or synopsis holds keyword; otherwise category_id (when above 0). */
    private static JsonObject articles(StubServer s, Call c) {
        int type = c.intParam("type", 2);
        int categoryId = c.intParam("category_id", 0);
        boolean recommended = c.intParam("is_recommend", 0) == 1;
        String keyword = c.param("keyword", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : s.db.array("home_articles")) {
            JsonObject a = e.getAsJsonObject();
            boolean match = type == 1
                    ? a.get("title").getAsString().contains(keyword) || a.get("synopsis").getAsString().contains(keyword)
                    : categoryId <= 0 || a.get("category_id").getAsInt() == categoryId;
            if (match && (!recommended || a.get("is_recommend").getAsInt() == 1)) {
                JsonObject item = a.deepCopy();
                item.remove("body");
                found.add(item);
            }
        }
        int page = c.intParam("page", 1);
        JsonArray data = Json.page(found, page, PAGE_SIZE);
        JsonObject list = new JsonObject();
        list.addProperty("total", found.size());
        list.addProperty("current_page", page);
        list.add("data", data);
        return list;
    }
}
