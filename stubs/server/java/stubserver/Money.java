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


/** Earnings, deposit, withdrawals, pay password, bank cards, after-sales. */
class Money {


    static void register(StubServer s) {
        // --- earnings account, deposit, records ---
        s.route("GET", "apiaccount/shop-accounts", r -> {
            JsonObject view = account(s, r).deepCopy();
            view.remove("deposit");
            return view;
        });
        s.route("POST", "apiaccount/shop-accounts", r -> {
            JsonObject account = account(s, r);
            BigDecimal money = amount(r.param("money"));
            if (money.compareTo(dec(account, "balance")) > 0) throw new StubServer.Fail("可转余额不足");
            account.addProperty("balance", str(dec(account, "balance").subtract(money)));
            account.addProperty("deposit", str(dec(account, "deposit").add(money)));
            JsonObject record = new JsonObject();
            record.addProperty("record_id", String.valueOf(s.nextId("deposit_record", 910)));
            record.add("shop_id", account.get("shop_id"));
            record.addProperty("trade_type", "transfer_in");
            record.addProperty("balance", str(money));
            record.addProperty("created", now());
            s.list("deposit_records").add(record);
            return null;
        });
        s.route("GET", "apiaccount/shop-accounts/deposit", r -> {
            JsonObject account = account(s, r);
            JsonObject data = new JsonObject();
            data.add("balance", account.get("deposit"));
            data.add("recordInfo", StubServer.page(newestFirst(mine(s, r, "deposit_records", o -> true)), r.param("page"), r.param("per-page"), 10));
            return data;
        });
        s.route("GET", "apiaccount/shop-account-records", r ->
                StubServer.page(newestFirst(mine(s, r, "account_records", o -> o.get("trade_type").getAsString().equals(r.param("trade_type")))),
                        r.param("page"), r.param("per-page"), 20));
        s.route("GET", "apiaccount/shop-accounts/banklist", r -> s.list("banks"));

        // --- withdrawals and the pay password ---
        s.route("GET", "apiaccount/withdraws", r -> StubServer.page(newestFirst(mine(s, r, "withdraws", o ->
                r.param("status").isEmpty() || r.param("status").equals("0") == o.get("status").getAsString().equals("0"))),
                r.param("page"), r.param("per-page"), 20));
        s.route("POST", "apiaccount/withdraws", r -> {
            JsonObject password = payPassword(s, r);
            if (!password.has("verified") || !password.get("verified").getAsBoolean()) throw new StubServer.Fail("请先验证支付密码");
            password.addProperty("verified", false);
            JsonObject account = account(s, r);
            BigDecimal money = amount(r.param("money"));
            if (money.compareTo(dec(account, "balance")) > 0) throw new StubServer.Fail("可提现余额不足");
            JsonArray cards = mine(s, r, "cash_accounts", o -> o.get("account").getAsString().equals(r.param("account")));
            if (cards.size() == 0) throw new StubServer.Fail("银行卡不存在");
            JsonObject card = cards.get(0).getAsJsonObject();
            account.addProperty("balance", str(dec(account, "balance").subtract(money)));
            account.addProperty("freeze", str(dec(account, "freeze").add(money)));
            String id = String.valueOf(s.nextId("withdraw", 760));
            JsonObject w = new JsonObject();
            w.addProperty("withdraw_id", id);
            w.addProperty("withdraw_bn", "TX" + id);
            w.add("shop_id", account.get("shop_id"));
            w.add("uid", r.user().get("uid"));
            w.addProperty("money", str(money));
            for (String key : new String[]{"bank", "bank_code", "account", "account_name", "account_type"}) w.add(key, card.get(key));
            w.add("account_id", card.get("cash_account_id"));
            w.addProperty("memo", "");
            w.addProperty("status", "0");
            w.addProperty("created", now());
            w.add("modified", w.get("created"));
            s.list("withdraws").add(w);
            return null;
        });
        s.route("GET", "apiaccount/passwords", r -> {
            payPassword(s, r);
            return null;
        });
        s.route("POST", "apiaccount/passwords/verification", r -> {
            JsonObject password = payPassword(s, r);
            boolean right = password.get("password").getAsString().equals(r.param("password"));
            password.addProperty("verified", right);
            if (!right) throw new StubServer.Fail("支付密码错误");
            return null;
        });

        // --- bank cards (cash accounts) ---
        s.route("GET", "apiaccount/cash-accounts", r -> mine(s, r, "cash_accounts", o -> true));
        s.route("POST", "apiaccount/cash-accounts", r -> {
            JsonObject bank = s.find("banks", "code", r.param("bank_code"));
            if (bank == null) throw new StubServer.Fail("请选择银行");
            if (!r.param("account").matches("\\d{12,19}")) throw new StubServer.Fail("银行卡号有误");
            if (r.param("account_name").isEmpty()) throw new StubServer.Fail("请填写持卡人");
            Accounts.checkCaptcha(s, r);
            JsonObject code = Accounts.code(s, r.user().get("mobile").getAsString(), "bind_bank");
            if (code == null || !code.get("code").getAsString().equals(r.param("verifyCode"))) throw new StubServer.Fail("短信验证码错误");
            if (mine(s, r, "cash_accounts", o -> o.get("account").getAsString().equals(r.param("account"))).size() > 0) {
                throw new StubServer.Fail("该银行卡已绑定");
            }
            s.list("codes").remove(code);
            JsonObject card = new JsonObject();
            card.addProperty("cash_account_id", String.valueOf(s.nextId("cash_account", 610)));
            card.addProperty("shop_id", shopId(s, r));
            card.addProperty("franchiser_id", shopId(s, r));
            card.addProperty("account_type", "bank");
            card.addProperty("account", r.param("account"));
            card.addProperty("account_name", r.param("account_name"));
            card.add("bank_code", bank.get("code"));
            card.add("bank", bank.get("name"));
            card.add("bank_name", bank.get("name"));
            card.add("icon", bank.get("icon"));
            card.add("background", bank.get("background"));
            card.addProperty("is_default", "0");
            card.addProperty("disabled", "0");
            card.addProperty("created", now());
            card.add("modified", card.get("created"));
            s.list("cash_accounts").add(card);
            return card;
        });
        s.route("DELETE", "apiaccount/cash-accounts/(\\w+)", r -> {
            JsonArray cards = mine(s, r, "cash_accounts", o -> o.get("cash_account_id").getAsString().equals(r.group(0)));
            if (cards.size() == 0) throw new StubServer.Fail("银行卡不存在");
            s.list("cash_accounts").remove(cards.get(0));
            return null;
        });

        // --- after-sales ---
        s.route("GET", "apiaftersales/aftersales", r -> {
            JsonArray where = new JsonParser().parse(r.param("where").isEmpty() ? "[]" : r.param("where")).getAsJsonArray();
            JsonArray rows = new JsonArray();
            for (JsonElement e : StubServer.page(mine(s, r, "aftersales", o -> matches(o, where)), r.param("page"), r.param("per-page"), 20)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"aftersales_id", "aftersales_bn", "mobile", "created", "item_thumb", "item_num"}) {
                    row.add(key, e.getAsJsonObject().get(key));
                }
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("aftersales", rows);
            return data;
        });
        s.route("GET", "apiaftersales/aftersales/(\\w+)", r -> {
            JsonObject detail = aftersale(s, r, "aftersales_id", r.group(0)).deepCopy();
            detail.add("statusDef", s.state.get("aftersales_status_def"));
            return detail;
        });
        s.route("POST", "apiaftersales/aftersales", r -> {
            JsonObject a = aftersale(s, r, "aftersales_bn", r.param("aftersales_bn"));
            if (!a.get("status").getAsString().equals("1")) throw new StubServer.Fail("该售后已处理");
            if (!r.param("result").matches("[01]")) throw new StubServer.Fail("处理结果有误");
            a.addProperty("status", r.param("result").equals("1") ? "2" : "3");
            for (String key : new String[]{"seller_remark", "refund_money"}) {
                if (r.params.containsKey(key)) a.addProperty(key, r.param(key));
            }
            a.addProperty("modified", now());
            return null;
        });

    }

    static String shopId(StubServer s, StubServer.Request r) {
        JsonObject shop = s.find("shops", "uid", r.user().get("uid").getAsString());
        if (shop == null) throw new StubServer.Fail("店铺不存在");
        return shop.get("shop_id").getAsString();
    }

    static JsonObject account(StubServer s, StubServer.Request r) {
        JsonObject account = s.find("shop_accounts", "shop_id", shopId(s, r));
        if (account == null) throw new StubServer.Fail("账户不存在");
        return account;
    }

    static JsonObject payPassword(StubServer s, StubServer.Request r) {
        JsonObject password = s.find("pay_passwords", "uid", r.user().get("uid").getAsString());
        if (password == null) throw new StubServer.Fail("请先设置支付密码");
        return password;
    }

    static JsonObject aftersale(StubServer s, StubServer.Request r, String key, String value) {
        JsonArray found = mine(s, r, "aftersales", o -> o.get(key).getAsString().equals(value));
        if (found.size() == 0) throw new StubServer.Fail("售后单不存在");
        return found.get(0).getAsJsonObject();
    }

    /** The entries of a list that belong to the caller's shop and pass the filter. */
    static JsonArray mine(StubServer s, StubServer.Request r, String list, Predicate<JsonObject> filter) {
        String shopId = shopId(s, r);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shop_id").getAsString().equals(shopId) && filter.test(o)) out.add(o);
        }
        return out;
    }

    /** Conditions [["=", field, value], ...] as the app sends them in `where`. */
    static boolean matches(JsonObject o, JsonArray where) {
        for (JsonElement c : where) {
            JsonArray cond = c.getAsJsonArray();
            if (!o.has(cond.get(1).getAsString()) || !o.get(cond.get(1).getAsString()).getAsString().equals(cond.get(2).getAsString())) return false;
        }
        return true;
    }

    static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> Long.compare(Long.parseLong(b.getAsJsonObject().get("created").getAsString()),
                Long.parseLong(a.getAsJsonObject().get("created").getAsString())));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static BigDecimal amount(String text) {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            if (money.signum() > 0 && money.scale() <= 2) return money;
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new StubServer.Fail("请输入正确的金额");
    }

    static BigDecimal dec(JsonObject o, String key) {
        return new BigDecimal(o.get(key).getAsString());
    }

    static String str(BigDecimal money) {
        return money.setScale(2).toPlainString();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

}
