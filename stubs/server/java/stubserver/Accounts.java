package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Log-in and the shop lookup that follows it, registration, codes, password reset, log-out (J1). */
class Accounts {

    static void register(StubServer s) {
        s.open("POST", "users/login", r -> {
            JsonObject user = s.find("users", "mobile", r.param("username"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new StubServer.Fail("用户名或密码错误");
            }
            JsonObject login = new JsonObject();
            for (String key : new String[]{"uid", "usertype", "nickname", "avatar", "status"}) {
                login.add(key, user.get(key));
            }
            login.addProperty("token", s.newToken(user.get("uid").getAsString()));
            return login;
        });
        s.route("GET", "apishop/shop-infos", r -> {
            JsonArray shops = new JsonArray();
            for (JsonElement shop : s.list("shops")) {
                if (shop.getAsJsonObject().get("uid").getAsString().equals(r.param("uid"))) shops.add(shop);
            }
            JsonObject data = new JsonObject();
            data.addProperty("shop_num", shops.size());
            data.add("shop_list", shops);
            return data;
        });
    }
}
