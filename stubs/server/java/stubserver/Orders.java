// Stand-in for the app's backend (it can't be had here): part of the test server in stubs/server/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Purchase orders and retail trades: lists, actions, delivery, replenishment, logistics.
 * Purchase orders live in "orders" (the buyer's uid, the seller's shop_id, lines in order_item),
 * retail trades of a shop in "trades" (lines in trade_order). Delivered goods leave the SKU's store;
 * an order waiting for goods needs replenishing while a line's remaining quantity exceeds the store.
 */
class Orders {

    static void register(StubServer s) {
        s.route("GET", "apipurchase/orders", r -> {
            Set<String> statuses = statuses(r.param("where"));
            String shop = shopId(s, r.user());
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                boolean mine = "1".equals(r.param("is_order")) ? str(o, "shop_id").equals(shop) : str(o, "uid").equals(uid(r));
                if (mine && (statuses == null || statuses.contains(str(o, "status")))) found.add(view(s, o, "order_item"));
            }
            JsonObject data = new JsonObject();
            data.add("trades", page(found, r, "order_id"));
            return data;
        });
        s.route("POST", "apipurchase/orders/cancel", r -> {
            JsonObject o = order(s, r, r.param("order_id"), true);
            move(o, "1", "9", "订单当前状态不能取消");
            return null;
        });
        s.route("POST", "apipurchase/orders/sign", r -> {
            JsonObject o = order(s, r, r.param("order_id"), true);
            move(o, "3", "8", "订单当前状态不能确认收货");
            trace(o, "买家已签收");
            return null;
        });
        s.route("GET", "apipurchase/orders/buy-again", r -> {
            for (JsonElement line : order(s, r, r.param("order_id"), true).getAsJsonArray("order_item")) {
                Checkout.addToCart(s, r.user(), str(line.getAsJsonObject(), "sku_id"), line.getAsJsonObject().get("num").getAsInt());
            }
            return null;
        });
        s.route("POST", "apipurchase/orders/delivery", r -> {
            JsonObject o = sold(s, r, "orders", "order_id", r.param("order_id"));
            if (!str(o, "status").equals("2")) throw new StubServer.Fail("订单当前状态不能发货");
            deliver(s, r, o, "order_item", "order_item_id", false);
            boolean all = remaining(s, o, "order_item", false).isEmpty();
            o.addProperty("status", all ? "3" : "2");
            o.addProperty("ship_status", all ? "2" : "1");
            return null;
        });
        s.route("GET", "apipurchase/orders/replenish", r ->
                replenish(s, sold(s, r, "orders", "order_id", r.param("order_id")), "order_item", "order_item_id", "order_id", "purchase_price"));
        s.route("POST", "apipurchase/orders/fee", r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : new JsonParser().parse(r.param("orders")).getAsJsonArray()) {
                JsonObject sku = s.sku(str(e.getAsJsonObject(), "sku_id"));
                int num = e.getAsJsonObject().get("num").getAsInt();
                if (sku == null || num < 1) throw new StubServer.Fail("商品参数错误");
                total = total.add(new BigDecimal(str(sku, "price")).multiply(BigDecimal.valueOf(num)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("purchase_total_fee", total.setScale(2).toPlainString());
            return data;
        });
        s.route("GET", "common/logistics", r -> {
            JsonObject o = "1".equals(r.param("is_order")) ? order(s, r, r.param("tid"), false) : sold(s, r, "trades", "tid", r.param("tid"));
            return o.has("logistics") ? o.get("logistics") : new JsonArray();
        });
        s.route("GET", "common/logistics/company", r -> {
            JsonObject data = new JsonObject();
            data.add("logistics_company", s.list("logistics_companies"));
            return data;
        });

        s.route("GET", "apitrade/trades", r -> {
            Set<String> statuses = statuses(r.param("where"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("trades")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "shop_id").equals(shopId(s, r.user())) && (statuses == null || statuses.contains(str(t, "status")))) {
                    found.add(view(s, t, "trade_order"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("trades", page(found, r, "tid"));
            return data;
        });
        s.route("GET", "apitrade/trades/ordernum", r -> {
            int[] counts = new int[4];
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                int status = Integer.parseInt(str(o, "status"));
                if (str(o, "uid").equals(uid(r)) && status >= 1 && status <= 3) counts[status]++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("wait_pay", String.valueOf(counts[1]));
            data.addProperty("wait_send", String.valueOf(counts[2]));
            data.addProperty("wait_confirm", String.valueOf(counts[3]));
            return data;
        });
        s.route("GET", "apitrade/trades/(\\d+)", r -> view(s, sold(s, r, "trades", "tid", r.group(0)), "trade_order"));
        s.route("POST", "apitrade/trades/delivery", r -> {
            JsonObject t = sold(s, r, "trades", "tid", r.param("tid"));
            if (!str(t, "status").equals("WAIT_SELLER_SEND_GOODS")) throw new StubServer.Fail("订单当前状态不能发货");
            deliver(s, r, t, "trade_order", "oid", true);
            t.addProperty("status", "WAIT_BUYER_CONFIRM_GOODS");
            return null;
        });
        s.route("GET", "apitrade/trades/replenish", r ->
                replenish(s, sold(s, r, "trades", "tid", r.param("tid")), "trade_order", "oid", "tid", "price"));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String uid(StubServer.Request r) {
        return str(r.user(), "uid");
    }

    /** The user's own shop id, or "" without a shop. */
    private static String shopId(StubServer s, JsonObject user) {
        JsonObject shop = s.find("shops", "uid", str(user, "uid"));
        return shop == null ? "" : str(shop, "shop_id");
    }

    /** A purchase order its buyer (or, unless buyerOnly, its seller) may see. */
    private static JsonObject order(StubServer s, StubServer.Request r, String id, boolean buyerOnly) {
        JsonObject o = s.find("orders", "order_id", id);
        if (o != null && (str(o, "uid").equals(uid(r)) || !buyerOnly && str(o, "shop_id").equals(shopId(s, r.user())))) return o;
        throw new StubServer.Fail("订单不存在");
    }

    /** An order or trade sold by the user's shop. */
    private static JsonObject sold(StubServer s, StubServer.Request r, String list, String key, String id) {
        JsonObject o = s.find(list, key, id);
        if (o == null || !str(o, "shop_id").equals(shopId(s, r.user()))) throw new StubServer.Fail("订单不存在");
        return o;
    }

    private static void move(JsonObject o, String from, String to, String refusal) {
        if (!str(o, "status").equals(from)) throw new StubServer.Fail(refusal);
        o.addProperty("status", to);
    }

    /** The statuses a `where` filter allows: ["=","status","X"] or ["or","status='X'","status='Y'"]; null for all. */
    private static Set<String> statuses(String where) {
        if (where.isEmpty()) return null;
        JsonArray w = new JsonParser().parse(where).getAsJsonArray();
        Set<String> set = new HashSet<>();
        if (w.get(0).getAsString().equals("=")) {
            set.add(w.get(2).getAsString());
        } else {
            for (int i = 1; i < w.size(); i++) set.add(w.get(i).getAsString().replaceAll("^status='(.*)'$", "$1"));
        }
        return set;
    }

    /** Newest first, `per-page` a page from `page` 1; a page past the end is empty. */
    private static JsonArray page(List<JsonObject> found, StubServer.Request r, String id) {
        found.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "created")))
                .thenComparingLong(o -> Long.parseLong(str(o, id))).reversed());
        return StubServer.page(found, r.param("page"), r.param("per-page"), 10);
    }

    /** A copy with each line's current store and whether the order needs replenishing. */
    static JsonObject view(StubServer s, JsonObject o, String lines) {
        JsonObject v = o.deepCopy();
        int count = 0;
        for (JsonElement line : v.getAsJsonArray(lines)) {
            line.getAsJsonObject().addProperty("store", store(s, line.getAsJsonObject()));
            count += line.getAsJsonObject().get("num").getAsInt();
        }
        boolean waiting = str(o, "status").equals("2") || str(o, "status").equals("WAIT_SELLER_SEND_GOODS");
        v.addProperty("need_replenish", waiting && !remaining(s, o, lines, true).isEmpty() ? "1" : "0");
        if (lines.equals("order_item")) v.addProperty("item_count", String.valueOf(count));
        return v;
    }

    /** The stock of a line's SKU. */
    private static int store(StubServer s, JsonObject line) {
        return s.sku(str(line, "sku_id")).get("store").getAsInt();
    }

    /** Lines not fully sent; with overStore, only those the store can't cover. */
    private static List<JsonObject> remaining(StubServer s, JsonObject o, String lines, boolean overStore) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(lines)) {
            JsonObject line = e.getAsJsonObject();
            int left = line.get("num").getAsInt() - line.get("sendnum").getAsInt();
            if (left > 0 && (!overStore || left > store(s, line))) found.add(line);
        }
        return found;
    }

    /**
     * Applies delivery_items [{key, sendnum}] to the lines: for orders sendnum is this shipment (a
     * missing one means all that remains), for trades it is the total sent. Each within what remains
     * and the store; at least one piece; records the logistics.
     */
    private static void deliver(StubServer s, StubServer.Request r, JsonObject o, String lines, String key, boolean total) {
        JsonObject company = s.find("logistics_companies", "company_id", r.param("logi_id"));
        if (company == null) throw new StubServer.Fail("请选择快递公司");
        if (r.param("logi_no").isEmpty()) throw new StubServer.Fail("请填写快递单号");
        int[] add = new int[o.getAsJsonArray(lines).size()];
        int sum = 0;
        for (JsonElement e : new JsonParser().parse(r.param("delivery_items")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            for (int i = 0; i < add.length; i++) {
                JsonObject line = o.getAsJsonArray(lines).get(i).getAsJsonObject();
                if (!str(line, key).equals(str(item, key))) continue;
                int sent = line.get("sendnum").getAsInt(), num = line.get("num").getAsInt();
                int n = !item.has("sendnum") ? num - sent : total ? item.get("sendnum").getAsInt() - sent : item.get("sendnum").getAsInt();
                if (n < 0 || sent + n > num) throw new StubServer.Fail("发货数量超过采购数量");
                if (n > store(s, line)) throw new StubServer.Fail("库存不够");
                add[i] = n;
                sum += n;
            }
        }
        if (sum == 0) throw new StubServer.Fail("请填写发货数量");
        for (int i = 0; i < add.length; i++) {
            JsonObject line = o.getAsJsonArray(lines).get(i).getAsJsonObject();
            JsonObject sku = s.sku(str(line, "sku_id"));
            int sent = line.get("sendnum").getAsInt() + add[i];
            if (line.get("sendnum").getAsJsonPrimitive().isString()) line.addProperty("sendnum", String.valueOf(sent));
            else line.addProperty("sendnum", sent);
            sku.addProperty("store", sku.get("store").getAsInt() - add[i]);
        }
        o.addProperty("post_fee", r.param("post_fee"));
        JsonObject logistics = new JsonObject();
        logistics.add("logi_id", company.get("company_id"));
        logistics.add("logi_code", company.get("logistics_name"));
        logistics.addProperty("logi_no", r.param("logi_no"));
        logistics.add("traces", new JsonArray());
        JsonArray all = new JsonArray();
        all.add(logistics);
        if (o.has("logistics")) all.addAll(o.getAsJsonArray("logistics"));
        o.add("logistics", all);
        trace(o, "卖家已发货，" + company.get("logistics_name").getAsString() + " " + r.param("logi_no"));
    }

    /** Adds a station, newest first, to the latest shipment. */
    private static void trace(JsonObject o, String station) {
        if (!o.has("logistics") || o.getAsJsonArray("logistics").size() == 0) return;
        JsonObject trace = new JsonObject();
        trace.addProperty("station", station);
        trace.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray traces = new JsonArray();
        traces.add(trace);
        JsonObject latest = o.getAsJsonArray("logistics").get(0).getAsJsonObject();
        traces.addAll(latest.getAsJsonArray("traces"));
        latest.add("traces", traces);
    }

    /** The lines the store can't cover, as SeplenishInfo: the shortfall to buy upstream. */
    private static JsonArray replenish(StubServer s, JsonObject o, String lines, String key, String idKey, String priceKey) {
        JsonArray out = new JsonArray();
        for (JsonObject line : remaining(s, o, lines, true)) {
            JsonObject sku = s.sku(str(line, "sku_id"));
            int left = line.get("num").getAsInt() - line.get("sendnum").getAsInt();
            JsonObject v = new JsonObject();
            v.add("order_item_id", line.get(key));
            v.add("order_id", o.get(idKey));
            for (String k : new String[]{"item_id", "sku_id", "item_title", "pic_path", "spec_info"}) v.add(k, line.get(k));
            v.addProperty("num", left - store(s, line));
            v.add("price", sku.get("price"));
            v.add("purchase_price", line.get(priceKey));
            v.addProperty("store", String.valueOf(store(s, line)));
            v.addProperty("sendnum", String.valueOf(line.get("sendnum").getAsInt()));
            v.add("sale_props", null);
            out.add(v);
        }
        if (out.size() == 0) throw new StubServer.Fail("库存充足，无需补货");
        return out;
    }
}
