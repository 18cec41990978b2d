// Stand-in for the app's backend (it can't be had here): part of the test server in stubs/server/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Goods, categories, SKUs and stock, favourites, recent buys, adding to the cart. */
class Goods {

    /** The upstream (platform) shop whose goods everyone orders from. */
    static final String PLATFORM_SHOP = "100";

    static void register(StubServer s) {
        // Catalogue (is_order=1), or my own shop's goods (optionally by is_marketable); by cat_id or title.
        s.route("GET", "apishop/shop-items", r -> {
            String shop = "1".equals(r.param("is_order")) ? PLATFORM_SHOP : myShop(s, r.user());
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("items")) {
                JsonObject item = e.getAsJsonObject();
                if (!str(item, "shop_id").equals(shop)) continue;
                if (shop.equals(PLATFORM_SHOP) && !str(item, "is_marketable").equals("1")) continue;
                if (!r.param("is_marketable").isEmpty() && !str(item, "is_marketable").equals(r.param("is_marketable"))) continue;
                if (!r.param("cat_id").isEmpty() && !str(item, "cat_id").equals(r.param("cat_id"))) continue;
                if (!str(item, "title").toLowerCase().contains(r.param("title").toLowerCase())) continue;
                JsonObject row = item.deepCopy();
                for (String nested : new String[]{"desc", "sale_props", "props_sku"}) row.remove(nested);
                found.add(row);
            }
            return items(StubServer.page(found, r.param("page"), r.param("per-page"), 10));
        });
        s.route("PUT", "apishop/shop-items/(\\w+)", r -> {
            if (!r.group(0).equals(myShop(s, r.user()))) throw new StubServer.Fail("不是您的店铺");
            String status = r.param("is_marketable");
            if (!status.equals("0") && !status.equals("1")) throw new StubServer.Fail("上下架状态错误");
            boolean changed = false;
            for (String id : r.param("item_ids").split(",")) {
                JsonObject item = s.find("items", "item_id", id.trim());
                if (item == null || !str(item, "shop_id").equals(r.group(0))) continue;
                item.addProperty("is_marketable", status);
                changed = true;
            }
            return changed;
        });
        s.route("GET", "apiitem/items/(\\w+)", r -> item(s, r.group(0)));
        s.route("GET", "apifranchiser/franchisers/shop-cat", r -> categories(s, r.user(), "franchiser"));
        s.route("GET", "apitradesman/tradesmen/shop-cat", r -> categories(s, r.user(), "tradesman"));

        // Favourites: the path id is the item id.
        s.route("GET", "sysmember/favs", r -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject fav : mine(s, "favs", r.user())) views.add(0, favView(s, fav));
            return items(StubServer.page(views, r.param("page_no"), r.param("page_size"), 10));
        });
        s.route("POST", "sysmember/favs", r -> {
            item(s, r.param("item_id"));
            JsonObject fav = myFav(s, r.user(), r.param("item_id"));
            if (fav == null) {
                fav = new JsonObject();
                fav.addProperty("fav_id", String.valueOf(s.nextId("fav", 850)));
                fav.addProperty("uid", str(r.user(), "uid"));
                fav.addProperty("item_id", r.param("item_id"));
                fav.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
                s.list("favs").add(fav);
            }
            JsonObject data = new JsonObject();
            data.addProperty("fav_id", str(fav, "fav_id"));
            return data;
        });
        s.route("GET", "sysmember/favs/(\\w+)", r -> {
            JsonObject fav = myFav(s, r.user(), r.group(0));
            return fav == null ? null : favView(s, fav);
        });
        s.route("DELETE", "sysmember/favs/(\\w+)", r -> {
            JsonObject fav = myFav(s, r.user(), r.group(0));
            if (fav == null) throw new StubServer.Fail("该商品未收藏");
            s.list("favs").remove(fav);
            return null;
        });

        // Recent buys: lines of my past purchase orders, newest first.
        s.route("GET", "apifranchiser/franchisers/order-items", r -> orderItems(s, r, "franchiser"));
        s.route("GET", "apitradesman/tradesmen/order-items", r -> orderItems(s, r, "tradesman"));

        // My shop's SKUs and their stock.
        s.route("GET", "apishop/shop-skus", r -> {
            List<JsonObject> skus = new ArrayList<>();
            String shop = myShop(s, r.user());
            for (JsonElement e : s.list("items")) {
                JsonObject item = e.getAsJsonObject();
                if (!str(item, "shop_id").equals(shop)) continue;
                for (JsonElement sku : item.getAsJsonArray("props_sku")) skus.add(skuView(item, sku.getAsJsonObject()));
            }
            return items(StubServer.page(skus, r.param("page"), r.param("per-page"), 10));
        });
        s.route("PUT", "apishop/shop-skus/stock", r -> {
            String shop = myShop(s, r.user());
            for (JsonElement e : new JsonParser().parse(r.param("items")).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject sku = s.sku(str(line, "sku_id"));
                JsonObject item = sku == null ? null : s.find("items", "item_id", str(sku, "item_id"));
                if (item == null || !str(item, "shop_id").equals(shop)) throw new StubServer.Fail("商品不存在");
                int store;
                try {
                    store = Integer.parseInt(str(line, "store"));
                } catch (NumberFormatException x) {
                    store = -1;
                }
                if (store < 0) throw new StubServer.Fail("库存数量错误");
                sku.addProperty("store", store);
                int total = 0;
                for (JsonElement other : item.getAsJsonArray("props_sku")) total += other.getAsJsonObject().get("store").getAsInt();
                item.addProperty("store", String.valueOf(total));
            }
            return null;
        });
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String myShop(StubServer s, JsonObject user) {
        JsonObject shop = s.find("shops", "uid", str(user, "uid"));
        if (shop == null) throw new StubServer.Fail("您还没有店铺");
        return str(shop, "shop_id");
    }

    static JsonObject item(StubServer s, String itemId) {
        JsonObject item = s.find("items", "item_id", itemId);
        if (item == null) throw new StubServer.Fail("商品不存在");
        return item;
    }

    static JsonObject items(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("items", rows);
        return data;
    }

    static List<JsonObject> mine(StubServer s, String list, JsonObject user) {
        return filter(s, list, o -> str(o, "uid").equals(str(user, "uid")));
    }

    static List<JsonObject> filter(StubServer s, String list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject myFav(StubServer s, JsonObject user, String itemId) {
        for (JsonObject fav : mine(s, "favs", user)) if (str(fav, "item_id").equals(itemId)) return fav;
        return null;
    }

    static JsonObject favView(StubServer s, JsonObject fav) {
        JsonObject item = item(s, str(fav, "item_id"));
        JsonObject v = fav.deepCopy();
        v.add("item_name", item.get("title"));
        v.add("image_thumb", item.get("image_thumb"));
        v.add("price", item.get("price"));
        v.add("shop_id", item.get("shop_id"));
        v.addProperty("sku_id", item.getAsJsonArray("props_sku").get(0).getAsJsonObject().get("sku_id").getAsInt());
        return v;
    }

    /** The parent categories this role deals in, each with its children. */
    static JsonArray categories(StubServer s, JsonObject user, String role) {
        if (!str(user, "usertype").equals(role)) throw new StubServer.Fail("身份不符");
        JsonArray parents = new JsonArray();
        for (JsonObject cat : filter(s, "categories", c -> c.get("parent_id").getAsInt() == 0 && str(c, "usertypes").contains(role))) {
            JsonObject parent = cat.deepCopy();
            parent.remove("usertypes");
            JsonArray children = new JsonArray();
            for (JsonObject child : filter(s, "categories", c -> c.get("parent_id").getAsInt() == cat.get("cat_id").getAsInt())) children.add(child);
            parent.add("children", children);
            parents.add(parent);
        }
        return parents;
    }

    static JsonObject orderItems(StubServer s, StubServer.Request r, String role) {
        if (!str(r.user(), "usertype").equals(role)) throw new StubServer.Fail("身份不符");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : mine(s, "order_items", r.user())) {
            JsonObject sku = s.sku(str(line, "sku_id"));
            JsonObject item = item(s, str(sku, "item_id"));
            JsonObject v = line.deepCopy();
            v.remove("uid");
            v.add("item_id", sku.get("item_id"));
            v.add("item_title", item.get("title"));
            v.add("pic_path", item.get("image_thumb"));
            v.add("cost_price", sku.get("cost_price"));
            v.addProperty("total_fee", new BigDecimal(str(line, "purchase_price")).multiply(new BigDecimal(str(line, "num"))).setScale(2).toPlainString());
            v.addProperty("spec_info", sku.get("sale_props").toString());
            v.add("sku_bn", item.get("bn"));
            lines.add(v);
        }
        lines.sort((a, b) -> str(b, "modified").compareTo(str(a, "modified")));
        return items(StubServer.page(lines, r.param("page_no"), r.param("page_size"), 10));
    }

    /** A SKU as the stock list reads it (SkuInfo): quantity is the stock shown. */
    static JsonObject skuView(JsonObject item, JsonObject sku) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"sku_id", "item_id", "title", "price", "cost_price", "mkt_price", "buynum_min"}) v.addProperty(key, str(sku, key));
        for (String key : new String[]{"shop_id", "cat_id", "image_thumb", "bn", "is_marketable"}) v.add(key, item.get(key));
        v.addProperty("store", str(sku, "store"));
        v.addProperty("quantity", str(sku, "store"));
        v.add("sale_props", sku.get("sale_props"));
        return v;
    }
}
