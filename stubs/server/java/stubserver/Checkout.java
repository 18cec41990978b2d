package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

/** Cart lines, addresses, the member invoice, placing and paying orders (J4). */
class Checkout {

    static void register(StubServer s) {
        s.route("POST", "apipurchase/carts", r -> {
            if (!r.param("params").isEmpty()) {
                for (JsonElement line : new JsonParser().parse(r.param("params")).getAsJsonArray()) {
                    JsonObject l = line.getAsJsonObject();
                    addToCart(s, r.user(), l.get("sku_id").getAsString(), l.get("quantity").getAsInt());
                }
            } else {
                addToCart(s, r.user(), r.param("sku_id"), Integer.parseInt(r.param("quantity")));
            }
            return null;
        });
        s.route("GET", "apipurchase/carts", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject line : cart(s, r.user())) items.add(view(s, line));
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
        s.route("GET", "apipurchase/carts/itemnums", r -> {
            int count = 0;
            for (JsonObject line : cart(s, r.user())) count += line.get("quantity").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("item_nums", count);
            return data;
        });
        s.route("GET", "apipurchase/carts/fee", r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject line : cart(s, r.user())) total = total.add(fee(s, line));
            JsonObject data = new JsonObject();
            data.addProperty("purchase_cart_total_fee", total.setScale(2).toPlainString());
            return data;
        });
    }

    /** Adds to the user's line for this sku, or opens a new line. */
    static void addToCart(StubServer s, JsonObject user, String skuId, int quantity) {
        if (s.sku(skuId) == null) throw new StubServer.Fail("商品不存在");
        for (JsonObject line : cart(s, user)) {
            if (line.get("sku_id").getAsString().equals(skuId)) {
                line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
                return;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", String.valueOf(s.nextId("cart", 9000)));
        line.addProperty("uid", user.get("uid").getAsString());
        line.addProperty("sku_id", skuId);
        line.addProperty("quantity", quantity);
        line.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
        s.list("carts").add(line);
    }

    static java.util.List<JsonObject> cart(StubServer s, JsonObject user) {
        java.util.List<JsonObject> lines = new java.util.ArrayList<>();
        for (JsonElement e : s.list("carts")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    static BigDecimal fee(StubServer s, JsonObject line) {
        return new BigDecimal(s.sku(line.get("sku_id").getAsString()).get("price").getAsString())
                .multiply(BigDecimal.valueOf(line.get("quantity").getAsInt()));
    }

    /** A cart line as the app reads it (ShoppingCartInfo). */
    static JsonObject view(StubServer s, JsonObject line) {
        JsonObject sku = s.sku(line.get("sku_id").getAsString());
        JsonObject item = s.find("items", "item_id", sku.get("item_id").getAsString());
        JsonObject v = new JsonObject();
        v.add("cart_id", line.get("cart_id"));
        v.add("uid", line.get("uid"));
        v.addProperty("obj_type", "item");
        v.add("item_id", sku.get("item_id"));
        v.add("sku_id", sku.get("sku_id"));
        v.addProperty("quantity", String.valueOf(line.get("quantity").getAsInt()));
        v.addProperty("store", String.valueOf(sku.get("store").getAsInt()));
        v.add("price", sku.get("price"));
        v.addProperty("item_fee", fee(s, line).setScale(2).toPlainString());
        v.add("title", item.get("title"));
        v.add("sale_props", sku.get("sale_props"));
        v.addProperty("params", "");
        v.add("image_thumb", item.get("image_thumb"));
        v.addProperty("buynum_min", String.valueOf(sku.get("buynum_min").getAsInt()));
        v.add("created", line.get("created"));
        v.add("modified", line.get("created"));
        return v;
    }
}
