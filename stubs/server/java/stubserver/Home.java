// Stand-in for the app's backend (it can't be had here): part of the test server in stubs/server/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Home feed, CMS articles and categories; the cart badge count is Checkout's itemnums. */
class Home {

    static void register(StubServer s) {
        s.route("GET", "apiad/carousels", r -> {
            List<JsonObject> carousels = objects(s.list("carousels"));
            carousels.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            JsonObject data = new JsonObject();
            data.add("items", array(carousels));
            return data;
        });
        // The goods on sale, best sellers first, paged by page_no / page_size.
        s.route("GET", "apiad/recommendations", r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : objects(s.list("items"))) {
                // the catalogue the dealer buys from (the platform shop's goods on sale)
                if (!"1".equals(item.get("is_marketable").getAsString()) || !"100".equals(item.get("shop_id").getAsString())) continue;
                JsonObject g = new JsonObject();
                for (String key : new String[]{"item_id", "shop_id", "title", "sub_title", "price", "mkt_price", "image_thumb", "image_photo", "sold_count", "store", "unit"}) {
                    g.add(key, item.get(key));
                }
                goods.add(g);
            }
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sold_count").getAsInt()).reversed());
            JsonObject data = new JsonObject();
            data.add("items", StubServer.page(goods, r.param("page_no"), r.param("page_size"), 10));
            return data;
        });
        s.route("GET", "apicms/categories", r -> s.list("cms_categories"));
        // With cat_id: that category's articles (per_page); without: the help centre's (type 1, per-page).
        s.route("GET", "apicms/articles", r -> {
            String catId = r.param("cat_id");
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject a : objects(s.list("articles"))) {
                boolean match = catId.isEmpty() ? a.get("type").getAsInt() == 1 : a.get("category_id").getAsString().equals(catId);
                if (match) articles.add(a);
            }
            String perPage = r.param("per-page").isEmpty() ? r.param("per_page") : r.param("per-page");
            return StubServer.page(articles, r.param("page"), perPage, 10);
        });
    }

    static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : list) objects.add(e.getAsJsonObject());
        return objects;
    }

    static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject o : objects) array.add(o);
        return array;
    }
}
