// Stand-in for the app's backend (it can't be had here): part of the test server in stubs/server/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Dealer centre: profiles and their re-submission, the shop record and its images, the shop's
 * and the invitation's QR pictures, invite codes, the login and trade passwords, the nickname and
 * avatar, feedback, and the shop's own goods (on sale / off the shelf).
 * State: "profiles" {uid, usertype, check_status "0"|"1"|"2", check_result, account_username,
 * franchiser_name, code, imageurl, region_id:[{region_id, region_name}], cat_ids:[{cat_id, cat_name}]},
 * "files" {path, data: base64} (served under /storage/&lt;path&gt;), "invite_codes", "feedbacks",
 * "codes" {account, send_type, code} (SMS codes), "pay_passwords" {uid, password}; it also changes
 * "users", "shops" and the "items" flag is_marketable.
 */
class Shop {

    private static final String ROLES = "(apifranchiser/franchisers|apitradesman/tradesmen)";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        // --- profile and audit ---
        s.route("GET", ROLES + "/(\\d+)", r -> {
            if (!r.group(1).equals(uid(r))) throw new StubServer.Fail("无权查看该用户");
            return profile(s, r);
        });
        s.route("POST", ROLES + "/resets", r -> {
            JsonObject p = profile(s, r);
            if (!"2".equals(p.get("check_status").getAsString())) throw new StubServer.Fail("资料未被驳回，不能修改");
            JsonArray region = r.param("region_id").isEmpty() ? p.getAsJsonArray("region_id") : region(p, r.param("region_id"));
            String licence = r.param("imgbase64").isEmpty() ? p.get("imageurl").getAsString() : store(s, "licence", r.param("imgbase64"));
            if (r.params.containsKey("franchiser_name")) p.addProperty("franchiser_name", r.param("franchiser_name"));
            if (!r.param("cat_ids").isEmpty()) p.add("cat_ids", cats(s, p, r.param("cat_ids")));
            p.add("region_id", region);
            p.addProperty("imageurl", licence);
            p.addProperty("check_status", "0");
            p.addProperty("check_result", "");
            return null;
        });

        // --- the shop record and uploaded images ---
        s.route("GET", "apishop/shop-infos/(\\d+)", r -> {
            JsonObject data = new JsonObject();
            data.add("shop", shop(s, r.group(0)));
            return data;
        });
        s.route("PUT", "apishop/shop-infos/(\\d+)", r -> {
            JsonObject shop = shop(s, r.group(0));
            if (!shop.get("uid").getAsString().equals(uid(r))) throw new StubServer.Fail("无权修改该店铺");
            if (r.params.containsKey("shop_name") && r.param("shop_name").trim().isEmpty()) throw new StubServer.Fail("请输入店铺名称");
            if (r.params.containsKey("desc") && r.param("desc").trim().isEmpty()) throw new StubServer.Fail("请输入店铺介绍");
            String logo = r.param("shop_logo");
            if (!logo.isEmpty() && s.find("files", "path", logo) == null) throw new StubServer.Fail("店铺logo不存在");
            for (String key : new String[]{"shop_name", "desc"}) {
                if (r.params.containsKey(key)) shop.addProperty(key, r.param(key).trim());
            }
            if (!logo.isEmpty()) shop.addProperty("shop_logo", logo);
            shop.addProperty("modified", now());
            return true;
        });
        s.route("POST", "apishop/shop-infos", r -> {
            if (!r.param("targetType").matches("shop|user")) throw new StubServer.Fail("上传类型有误");
            JsonObject data = new JsonObject();
            data.addProperty("url", store(s, r.param("targetType"), r.param("imgbase64")));
            return data;
        });

        // --- QR pictures and invite codes ---
        s.route("GET", "apishop/invites/qrcode", r -> {
            String shopId = shop(s, r.param("shop_id")).get("shop_id").getAsString();
            return picture(s, "qrcode/shop-" + shopId + ".png", "shop_id=" + shopId);
        });
        s.route("GET", "apishop/invites/share", r -> {
            String code = inviteCode(s, r).get("invite_code").getAsString();
            return picture(s, "qrcode/invite-" + code + ".png", "invite_code=" + code);
        });
        s.route("GET", "apifranchiser/invite-codes", r -> {
            if (!r.param("id").equals(uid(r))) throw new StubServer.Fail("无权查看该邀请码");
            return inviteCode(s, r);
        });

        // --- account: login password, trade password, member fields ---
        s.route("PUT", "users/(\\d+)", r -> {
            JsonObject user = r.user();
            if (!r.group(0).equals(uid(r))) throw new StubServer.Fail("无权修改该用户");
            if (!user.get("password").getAsString().equals(r.param("password_old"))) throw new StubServer.Fail("原密码错误");
            if (r.param("password").isEmpty()) throw new StubServer.Fail("请输入新密码");
            user.addProperty("password", r.param("password"));
            JsonObject data = new JsonObject();
            data.addProperty("token", s.newToken(uid(r)));
            return data;
        });
        s.route("POST", "apiaccount/cash-accounts/bankmsgsend", r -> {
            if (!r.param("mobile").equals(r.user().get("mobile").getAsString())) throw new StubServer.Fail("请输入本账号绑定的手机号");
            if (r.params.containsKey("captcha_key")) Accounts.checkCaptcha(s, r);
            JsonObject code = Accounts.code(s, r.param("mobile"), r.param("send_type"));
            if (code == null) {
                code = new JsonObject();
                code.addProperty("account", r.param("mobile"));
                code.addProperty("send_type", r.param("send_type"));
                s.list("codes").add(code);
            }
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });
        s.route("POST", "apiaccount/passwords", r -> {
            JsonObject code = Accounts.code(s, r.user().get("mobile").getAsString(), "bind_bank");
            if (code == null || !code.get("code").getAsString().equals(r.param("verifyCode"))) throw new StubServer.Fail("验证码错误");
            if (!r.param("password").matches("\\d{6}")) throw new StubServer.Fail("交易密码须为6位数字");
            s.list("codes").remove(code);
            JsonObject password = s.find("pay_passwords", "uid", uid(r));
            if (password == null) {
                password = new JsonObject();
                password.addProperty("uid", uid(r));
                s.list("pay_passwords").add(password);
            }
            password.addProperty("password", r.param("password"));
            return null;
        });
        s.route("PUT", "sysmember/members/(\\d+)", r -> {
            JsonObject user = r.user();
            if (!r.group(0).equals(uid(r))) throw new StubServer.Fail("无权修改该用户");
            if (r.params.containsKey("nickname")) {
                if (r.param("nickname").trim().isEmpty()) throw new StubServer.Fail("请输入昵称");
                user.addProperty("nickname", r.param("nickname").trim());
            } else if (r.params.containsKey("avater")) {
                if (s.find("files", "path", r.param("avater")) == null) throw new StubServer.Fail("头像不存在");
                user.addProperty("avatar", r.param("avater"));
            } else {
                throw new StubServer.Fail("没有要修改的内容");
            }
            return null;
        });

        // --- feedback ---
        s.route("POST", "apievaluate/feedbacks", r -> {
            if (r.param("question").trim().isEmpty()) throw new StubServer.Fail("请输入反馈内容");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedback_id", String.valueOf(s.nextId("feedback", 400)));
            feedback.addProperty("uid", uid(r));
            feedback.addProperty("shop_id", r.param("shop_id"));
            feedback.addProperty("question", r.param("question").trim());
            feedback.addProperty("created", now());
            s.list("feedbacks").add(feedback);
            return null;
        });

        // --- the shop's own goods (MyShop tabs) ---
        s.route("GET", "apiitem/items", r -> {
            String shopId = ownShopId(s, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("shop_id").getAsString().equals(shopId)
                        && item.get("is_marketable").getAsString().equals(r.param("is_marketable"))) rows.add(item);
            }
            String order = r.param("orderby").equals("shop_sold_count") ? "sold_count" : r.param("orderby");
            if (!order.isEmpty()) {
                Comparator<JsonObject> byKey = Comparator.comparingDouble(o -> o.get(order).getAsDouble());
                rows.sort("desc".equals(r.param("sort")) ? byKey.reversed() : byKey);
            }
            int page = Math.max(1, Integer.parseInt(r.param("page").isEmpty() ? "1" : r.param("page")));
            int per = Integer.parseInt(r.param("per-page").isEmpty() ? "10" : r.param("per-page"));
            JsonArray out = new JsonArray();
            for (JsonObject item : rows.subList(Math.min(rows.size(), (page - 1) * per), Math.min(rows.size(), page * per))) {
                JsonObject goods = new JsonObject();
                item.entrySet().stream().filter(f -> f.getValue().isJsonPrimitive()).forEach(f -> goods.add(f.getKey(), f.getValue()));
                out.add(goods);
            }
            return out;
        });
        s.route("PUT", "apiitem/items/(\\d+)", r -> {
            JsonObject item = s.find("items", "item_id", r.group(0));
            if (item == null || !item.get("shop_id").getAsString().equals(ownShopId(s, r))) throw new StubServer.Fail("商品不存在");
            if (!r.param("is_marketable").matches("[01]")) throw new StubServer.Fail("上下架状态有误");
            item.addProperty("is_marketable", r.param("is_marketable"));
            item.addProperty("modified", now());
            return null;
        });
    }

    private static String uid(StubServer.Request r) {
        return r.user().get("uid").getAsString();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The caller's profile, reached through the path of its role (group 0). */
    private static JsonObject profile(StubServer s, StubServer.Request r) {
        JsonObject p = s.find("profiles", "uid", uid(r));
        String role = r.group(0).startsWith("apifranchiser") ? "franchiser" : "tradesman";
        if (p == null || !role.equals(p.get("usertype").getAsString())) throw new StubServer.Fail("用户不存在");
        return p;
    }

    private static JsonObject shop(StubServer s, String shopId) {
        JsonObject shop = s.find("shops", "shop_id", shopId);
        if (shop == null) throw new StubServer.Fail("店铺不存在");
        return shop;
    }

    private static String ownShopId(StubServer s, StubServer.Request r) {
        JsonObject shop = s.find("shops", "uid", uid(r));
        if (shop == null) throw new StubServer.Fail("店铺不存在");
        return shop.get("shop_id").getAsString();
    }

    /** The caller's invite code, made on first use. */
    private static JsonObject inviteCode(StubServer s, StubServer.Request r) {
        JsonObject code = s.find("invite_codes", "franchiser_id", uid(r));
        if (code == null) {
            code = new JsonObject();
            code.addProperty("invite_code_id", String.valueOf(s.nextId("invite_code", 401)));
            code.add("franchiser_type", r.user().get("usertype"));
            code.addProperty("franchiser_id", uid(r));
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 6; i++) text.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
            code.addProperty("invite_code", text.toString());
            code.addProperty("created", now());
            s.list("invite_codes").add(code);
        }
        return code;
    }

    /** Category entries for the ids sent ("3,7"), from the profile's own or the category list. */
    private static JsonArray cats(StubServer s, JsonObject p, String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            JsonObject known = null;
            for (JsonElement c : p.getAsJsonArray("cat_ids")) {
                if (c.getAsJsonObject().get("cat_id").getAsString().equals(id)) known = c.getAsJsonObject();
            }
            if (known == null) known = s.find("categories", "cat_id", id);
            if (known == null) throw new StubServer.Fail("经营类目有误");
            JsonObject cat = new JsonObject();
            cat.addProperty("cat_id", id);
            cat.add("cat_name", known.get("cat_name"));
            out.add(cat);
        }
        return out;
    }

    /** [{province}, {city}] for a city id of the app's region table (src/main/assets/province.json). */
    private static JsonArray region(JsonObject p, String cityId) {
        JsonArray current = p.getAsJsonArray("region_id");
        if (current.size() > 1 && current.get(1).getAsJsonObject().get("region_id").getAsString().equals(cityId)) return current;
        JsonArray region = Accounts.region(cityId);
        if (region != null) return region;
        throw new StubServer.Fail("地区有误");
    }


    /** Keeps an uploaded image (a data URI or bare base64) in "files" under a new name; returns the name. */
    private static String store(StubServer s, String dir, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
            if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw new IOException("not an image");
        } catch (IllegalArgumentException | IOException e) {
            throw new StubServer.Fail("请上传图片");
        }
        String path = dir + "/" + s.nextId("image", 400) + (bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
        keep(s, path, bytes);
        return path;
    }

    private static void keep(StubServer s, String path, byte[] bytes) {
        JsonObject file = s.find("files", "path", path);
        if (file == null) {
            file = new JsonObject();
            file.addProperty("path", path);
            s.list("files").add(file);
        }
        file.addProperty("data", Base64.getEncoder().encodeToString(bytes));
    }

    /** {imgurl}: a QR-style picture of the text, kept under the path. */
    private static JsonObject picture(StubServer s, String path, String text) {
        keep(s, path, qrPicture(text));
        JsonObject data = new JsonObject();
        data.addProperty("imgurl", path);
        return data;
    }

    /**
     * A PNG of 29 x 29 modules in the look of a QR symbol: the three finder squares, the rest taken
     * from the bits of the text's SHA-256 (a picture for the screen, not a decodable code).
     */
    static byte[] qrPicture(String text) {
        System.setProperty("java.awt.headless", "true");
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            int n = 29, unit = 8, margin = 4 * unit;
            BufferedImage image = new BufferedImage(n * unit + 2 * margin, n * unit + 2 * margin, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(Color.BLACK);
            for (int y = 0; y < n; y++) {
                for (int x = 0; x < n; x++) {
                    int finder = finder(x, y, n), bit = (x * 31 + y * 17) % 256;
                    if (finder == 1 || finder < 0 && (hash[bit / 8] >> (bit % 8) & 1) == 1) {
                        g.fillRect(margin + x * unit, margin + y * unit, unit, unit);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1 dark or 0 light inside a finder square or its white border; -1 elsewhere. */
    private static int finder(int x, int y, int n) {
        for (int[] corner : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            int i = x - corner[0], j = y - corner[1];
            if (i < -1 || j < -1 || i > 7 || j > 7) continue;
            if (i < 0 || j < 0 || i > 6 || j > 6) return 0;
            return Math.max(Math.abs(i - 3), Math.abs(j - 3)) == 2 ? 0 : 1;
        }
        return -1;
    }
}
