// Stand-in for the app's backend (it can't be had here): part of the test server in stubs/server/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Cart lines, addresses, the member invoice, placing and paying orders. */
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
        s.route("PUT", "apipurchase/carts/(\\d+)", r -> {
            int quantity = intParam(r, "quantity");
            if (quantity < 1) throw new StubServer.Fail("商品数量至少为1");
            cartLine(s, r).addProperty("quantity", quantity);
            return null;
        });
        s.route("DELETE", "apipurchase/carts/(\\d+)", r -> {
            s.list("carts").remove(cartLine(s, r));
            return null;
        });
        addresses(s);
        invoices(s);
        orders(s);
    }

    static JsonObject cartLine(StubServer s, StubServer.Request r) {
        for (JsonObject line : cart(s, r.user())) {
            if (line.get("cart_id").getAsString().equals(r.group(0))) return line;
        }
        throw new StubServer.Fail("购物车中没有这件商品");
    }

    /** An int parameter, or -1 when it is missing or not a number. */
    static int intParam(StubServer.Request r, String key) {
        try {
            return Integer.parseInt(r.param(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String uid(StubServer.Request r) {
        return r.user().get("uid").getAsString();
    }

    /** The entries of a list that belong to the user. */
    static List<JsonObject> mine(StubServer s, String list, StubServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid(r))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** The user's entry of a list whose key is the path's id, or a Fail with the message. */
    static JsonObject mineById(StubServer s, String list, String key, StubServer.Request r, String message) {
        for (JsonObject o : mine(s, list, r)) {
            if (o.get(key).getAsString().equals(r.group(0))) return o;
        }
        throw new StubServer.Fail(message);
    }

    static void copy(StubServer.Request r, JsonObject into, boolean onlyGiven, String... keys) {
        for (String key : keys) {
            if (r.param(key).isEmpty() && onlyGiven) continue;
            if (r.param(key).isEmpty()) throw new StubServer.Fail("请填写完整信息");
            into.addProperty(key, r.param(key));
        }
    }

    /** Shipping addresses: the default one alone, a page of all, add, update, delete. */
    static void addresses(StubServer s) {
        String[] fields = {"name", "mobile", "state", "city", "town", "address"};
        s.route("GET", "apifranchiser/franchiser-addresses", r -> {
            List<JsonObject> all = mine(s, "addresses", r);
            if (r.param("is_default").equals("1")) {
                for (JsonObject a : all) if (a.get("is_default").getAsInt() == 1) return a;
                return null;
            }
            JsonArray page = new JsonArray();
            int size = Math.max(1, intParam(r, "per-page"));
            int from = (Math.max(1, intParam(r, "page")) - 1) * size;
            for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
            return page;
        });
        s.route("POST", "apifranchiser/franchiser-addresses", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("addr_id", s.nextId("address", 350));
            a.addProperty("uid", uid(r));
            copy(r, a, false, fields);
            a.addProperty("region_id", r.param("region_id"));
            setDefault(s, r, a);
            s.list("addresses").add(a);
            return null;
        });
        s.route("PUT", "apifranchiser/franchiser-addresses/(\\d+)", r -> {
            JsonObject a = mineById(s, "addresses", "addr_id", r, "地址不存在");
            copy(r, a, true, fields);
            copy(r, a, true, "region_id");
            setDefault(s, r, a);
            return null;
        });
        s.route("DELETE", "apifranchiser/franchiser-addresses/(\\d+)", r -> {
            s.list("addresses").remove(mineById(s, "addresses", "addr_id", r, "地址不存在"));
            return null;
        });
    }

    /** is_default=1 makes this the user's only default address. */
    static void setDefault(StubServer s, StubServer.Request r, JsonObject address) {
        int isDefault = r.param("is_default").equals("1") ? 1 : 0;
        if (isDefault == 1) for (JsonObject a : mine(s, "addresses", r)) a.addProperty("is_default", 0);
        address.addProperty("is_default", isDefault);
    }

    /** The member's one VAT invoice: read (object or null), create, update, delete. */
    static void invoices(StubServer s) {
        String[] fields = {"name", "taxpayer_id", "taxpayer_bank", "taxpayer_account", "taxpayer_addr", "taxpayer_call"};
        s.route("GET", "sysmember/member-invoices", r -> {
            List<JsonObject> mine = mine(s, "invoices", r);
            return mine.isEmpty() ? null : mine.get(0);
        });
        s.route("POST", "sysmember/member-invoices", r -> {
            if (!mine(s, "invoices", r).isEmpty()) throw new StubServer.Fail("已有发票信息");
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoice_id", String.valueOf(s.nextId("invoice", 420)));
            invoice.addProperty("uid", uid(r));
            copy(r, invoice, false, fields);
            copy(r, invoice, false, "kind", "content");
            invoice.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("invoices").add(invoice);
            return null;
        });
        s.route("PUT", "sysmember/member-invoices/(\\d+)", r -> {
            copy(r, mineById(s, "invoices", "invoice_id", r, "发票信息不存在"), false, fields);
            return null;
        });
        s.route("DELETE", "sysmember/member-invoices/(\\d+)", r -> {
            s.list("invoices").remove(mineById(s, "invoices", "invoice_id", r, "发票信息不存在"));
            return null;
        });
    }

    /**
     * Purchase orders placed from the cart (or as a replenishment), one order by id, the offline
     * transfer voucher, and Alipay's pay methods and pay string. Each order is kept
     * in "orders" in the shape the order list and detail read (api.md 4.6).
     */
    static void orders(StubServer s) {
        s.route("POST", "apipurchase/orders", r -> {
            JsonObject address = null;
            for (JsonObject a : mine(s, "addresses", r)) {
                if (a.get("addr_id").getAsString().equals(r.param("address_id"))) address = a;
            }
            if (address == null) throw new StubServer.Fail("请选择收货地址");
            if (!r.param("consign_time").matches("[1-9][0-9]*")) throw new StubServer.Fail("请选择收货时间");
            if (!r.param("pay_type").matches("online|offline")) throw new StubServer.Fail("请选择付款方式");
            JsonObject invoice = null;
            if (r.param("is_need_invoice").equals("1")) {
                for (JsonObject i : mine(s, "invoices", r)) {
                    if (i.get("invoice_id").getAsString().equals(r.param("invoice_id"))) invoice = orderInvoice(i);
                }
                if (invoice == null) throw new StubServer.Fail("发票信息不存在");
            }
            JsonArray lines = r.param("items").isEmpty() ? new JsonArray() : new JsonParser().parse(r.param("items")).getAsJsonArray();
            if (lines.size() == 0) throw new StubServer.Fail("请选择商品");
            String orderId = String.valueOf(s.nextId("order", 7000));
            String seller = sellerShop(s, r);
            JsonArray orderItems = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (JsonElement e : lines) {
                JsonObject sku = s.sku(e.getAsJsonObject().get("sku_id").getAsString());
                int num = e.getAsJsonObject().get("num").getAsInt();
                if (sku == null || num < 1) throw new StubServer.Fail("商品不存在");
                JsonObject item = s.find("items", "item_id", sku.get("item_id").getAsString());
                // the seller can't sell more than its stock of its own goods; it ships (and the
                // stock goes down) on delivery
                if (item.get("shop_id").getAsString().equals(seller) && num > sku.get("store").getAsInt()) {
                    throw new StubServer.Fail(sku.get("title").getAsString() + " 库存不足");
                }
                JsonObject oi = new JsonObject();
                oi.addProperty("order_item_id", String.valueOf(s.nextId("order_item", 70000)));
                oi.addProperty("order_id", orderId);
                oi.add("item_id", sku.get("item_id"));
                oi.add("sku_id", sku.get("sku_id"));
                oi.addProperty("num", String.valueOf(num));
                oi.addProperty("sendnum", "0");
                oi.add("store", sku.get("store"));
                oi.add("purchase_price", sku.get("price"));
                oi.add("item_title", item.get("title"));
                oi.add("pic_path", item.get("image_thumb"));
                oi.addProperty("spec_info", specInfo(sku));
                oi.add("sale_props", sku.get("sale_props"));
                orderItems.add(oi);
                total = total.add(new BigDecimal(sku.get("price").getAsString()).multiply(BigDecimal.valueOf(num)));
                count += num;
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_id", orderId);
            o.addProperty("uid", uid(r));
            o.addProperty("shop_id", seller);
            o.addProperty("status", "1");
            o.addProperty("pay_status", "0");
            o.addProperty("ship_status", "0");
            o.addProperty("pay_type", r.param("pay_type"));
            o.addProperty("pay_type_name", r.param("pay_type").equals("online") ? "在线支付" : "线下支付");
            o.addProperty("purchase_total_fee", total.setScale(2).toPlainString());
            o.addProperty("post_fee", "0.00");
            o.addProperty("item_count", String.valueOf(count));
            o.addProperty("consign_time", r.param("consign_time"));
            o.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("order_type", r.param("order_type"));
            o.addProperty("relation_order_id", r.param("relation_order_id"));
            o.addProperty("need_replenish", "0");
            o.addProperty("shipping_type", r.param("shipping_type"));
            o.addProperty("shipping_type_name", SHIPPING_NAMES.getOrDefault(r.param("shipping_type"), r.param("shipping_type")));
            o.addProperty("buyer_message", r.param("message"));
            o.add("receiver_name", address.get("name"));
            o.add("receiver_mobile", address.get("mobile"));
            o.addProperty("receiver_address", address.get("state").getAsString() + address.get("city").getAsString()
                    + address.get("town").getAsString() + address.get("address").getAsString());
            o.add("invoice", invoice);
            o.add("receive_account", s.find("receive_accounts", "shop_id", o.get("shop_id").getAsString()));
            JsonObject payment = new JsonObject();
            payment.add("payment_list", new JsonArray());
            o.add("payment", payment);
            o.add("order_item", orderItems);
            s.list("orders").add(o);
            if (r.param("relation_order_id").isEmpty()) for (JsonObject line : cart(s, r.user())) s.list("carts").remove(line);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", orderId);
            return data;
        });
        s.route("GET", "apipurchase/orders/(\\d+)", r -> {
            JsonObject o = s.find("orders", "order_id", r.group(0));
            if (o == null || !(o.get("uid").getAsString().equals(uid(r)) || o.get("shop_id").getAsString().equals(myShop(s, r)))) {
                throw new StubServer.Fail("订单不存在");
            }
            // the lines with their live stock, which the delivery screen limits by
            JsonObject detail = Orders.view(s, o, "order_item");
            if (!o.has("pay_remaining_time")) {
                long left = o.get("created").getAsLong() + PAY_TIME_LIMIT - System.currentTimeMillis() / 1000;
                detail.addProperty("pay_remaining_time", String.valueOf(o.get("status").getAsString().equals("1") ? Math.max(0, left) : 0));
            }
            return detail;
        });
        s.route("POST", "apipurchase/orders/confirm-payment", r -> {
            JsonObject o = unpaidOrder(s, r, r.param("order_id"));
            BigDecimal fee;
            try {
                fee = new BigDecimal(r.param("payed_fee"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail("请填写付款金额");
            }
            if (fee.signum() <= 0 || fee.compareTo(new BigDecimal(o.get("purchase_total_fee").getAsString())) > 0) {
                throw new StubServer.Fail("付款金额有误");
            }
            if (!r.param("created").matches("[1-9][0-9]*")) throw new StubServer.Fail("请选择付款时间");
            JsonObject payment = new JsonObject();
            payment.addProperty("payment_id", s.nextId("payment", 7500));
            payment.add("tid", o.get("order_id"));
            payment.add("uid", o.get("uid"));
            payment.addProperty("pay_type", "offline");
            payment.addProperty("status", "ready");
            payment.addProperty("money", fee.setScale(2).toPlainString());
            payment.addProperty("payed_time", r.param("created"));
            payment.addProperty("created", System.currentTimeMillis() / 1000);
            payment.addProperty("modified", System.currentTimeMillis() / 1000);
            payment.addProperty("is_merge", 0);
            o.getAsJsonObject("payment").getAsJsonArray("payment_list").add(payment);
            o.addProperty("pay_status", "1");
            return null;
        });
        s.route("GET", "sysectools/pays/getlist", r -> {
            JsonObject data = new JsonObject();
            data.add("paymethod_list", s.list("paymethods"));
            return data;
        });
        s.route("POST", "sysectools/pays/dopay", r -> {
            if (s.find("paymethods", "app_id", r.param("app_id")) == null || !r.param("order_type").equals("purchase")) {
                throw new StubServer.Fail("不支持的支付方式");
            }
            JsonObject o = unpaidOrder(s, r, r.param("tid"));
            JsonObject data = new JsonObject();
            data.addProperty("content", "method=alipay.trade.app.pay&out_trade_no=" + o.get("order_id").getAsString()
                    + "&total_amount=" + o.get("purchase_total_fee").getAsString() + "&subject=" + "采购订单" + o.get("order_id").getAsString());
            return data;
        });
    }

    /** Seconds an order waits for payment after it is placed. */
    static final long PAY_TIME_LIMIT = 24 * 3600;

    /** The delivery methods the app offers, by the shipping_type it sends. */
    static final Map<String, String> SHIPPING_NAMES = Map.of("express", "快递", "ziti", "自提", "post", "物流", "ems", "平邮", "virtual", "虚拟发货");

    /** The user's own order, still waiting for payment with nothing declared yet. */
    static JsonObject unpaidOrder(StubServer s, StubServer.Request r, String orderId) {
        JsonObject o = s.find("orders", "order_id", orderId);
        if (o == null || !o.get("uid").getAsString().equals(uid(r))) throw new StubServer.Fail("订单不存在");
        if (!o.get("status").getAsString().equals("1") || !o.get("pay_status").getAsString().matches("0|2")) {
            throw new StubServer.Fail("订单当前不能付款");
        }
        return o;
    }

    static String myShop(StubServer s, StubServer.Request r) {
        JsonObject shop = s.find("shops", "uid", uid(r));
        return shop == null ? "" : shop.get("shop_id").getAsString();
    }

    /** The shop a buyer orders from: its franchiser's shop, or the platform's shop "100". */
    static String sellerShop(StubServer s, StubServer.Request r) {
        JsonObject shop = s.find("shops", "uid", uid(r));
        String upstream = shop == null ? "0" : shop.get("franchiser_id").getAsString();
        return upstream.equals("0") ? "100" : upstream;
    }

    /** The member invoice as an order carries it. */
    static JsonObject orderInvoice(JsonObject i) {
        JsonObject v = new JsonObject();
        v.add("invoice_type", i.get("kind"));
        v.add("invoice_name", i.get("name"));
        v.add("invoice_content", i.get("content"));
        for (String key : new String[]{"taxpayer_id", "taxpayer_addr", "taxpayer_bank", "taxpayer_account", "taxpayer_call"}) v.add(key, i.get(key));
        return v;
    }

    /** The SKU's spec values, e.g. "整箱", as an order line's spec_info text. */
    static String specInfo(JsonObject sku) {
        StringBuilder text = new StringBuilder();
        for (JsonElement p : sku.getAsJsonArray("sale_props")) {
            if (text.length() > 0) text.append(' ');
            text.append(p.getAsJsonObject().get("prop_value").getAsString());
        }
        return text.toString();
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

    static List<JsonObject> cart(StubServer s, JsonObject user) {
        List<JsonObject> lines = new ArrayList<>();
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
