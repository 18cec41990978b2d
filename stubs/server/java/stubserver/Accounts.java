// Stand-in for the app's backend (it can't be had here): part of the test server in stubs/server/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Log-in and the shop lookup that follows it, registration, codes, password reset, log-out.
 * State: "users", "shops", "profiles" (one per registered uid), "codes" (the SMS codes sent, per
 * account and send_type), "captchas" (the picture captcha answers, per captcha_key), "files"
 * (uploaded images by path).
 */
class Accounts {

    /**
     * Draws the captcha answers, the SMS codes and the captcha noise lines.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Adds each account route to the server; a handler returns the response data (null for none)
     * or throws StubServer.Fail with an error message.
     */
    static void register(StubServer s) {
        s.open("POST", "users/login", r -> {
            // The username is matched against the stored mobile, and an unknown number and a wrong
            // password get the same message.
            JsonObject user = s.find("users", "mobile", r.param("username"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new StubServer.Fail("用户名或密码错误");
            }
            JsonObject login = new JsonObject();
            // The reply copies these five user fields as stored and adds a fresh token made for
            // the uid.
            for (String key : new String[]{"uid", "usertype", "nickname", "avatar", "status"}) {
                login.add(key, user.get(key));
            }
            login.addProperty("token", s.newToken(user.get("uid").getAsString()));
            return login;
        });
        s.route("GET", "apishop/shop-infos", r -> {
            // Shops are picked by the uid parameter, so a user without shops gets shop_num 0 and
            // an empty list.
            JsonArray shops = new JsonArray();
            for (JsonElement shop : s.list("shops")) {
                if (shop.getAsJsonObject().get("uid").getAsString().equals(r.param("uid"))) shops.add(shop);
            }
            JsonObject data = new JsonObject();
            data.addProperty("shop_num", shops.size());
            data.add("shop_list", shops);
            return data;
        });
        s.route("POST", "users/logout", r -> {
            r.user();
            s.dropToken(r.param("token"));
            JsonObject data = new JsonObject();
            data.addProperty("result", true);
            return data;
        });
        s.open("GET", "common/captchas/generate", r -> {
            // Answers are stored per captcha_key, so a request without one is refused; the first
            // request for a key stores an empty answer that the loop below replaces.
            if (r.param("captcha_key").isEmpty()) throw new StubServer.Fail("缺少验证码标识");
            JsonObject captcha = s.find("captchas", "captcha_key", r.param("captcha_key"));
            if (captcha == null) {
                captcha = new JsonObject();
                captcha.addProperty("captcha_key", r.param("captcha_key"));
                captcha.addProperty("answer", "");
                s.list("captchas").add(captcha);
            }
            String answer;
            // Four zero-padded digits (nextInt 42 gives "0042"), redrawn while equal to the key's
            // last answer, so each new picture for a key has a new answer; the stored empty answer
            // never matches, so the first draw stands.
            do {
                answer = String.format("%04d", RANDOM.nextInt(10000));
            } while (answer.equals(captcha.get("answer").getAsString())); // a new picture, a new answer
            captcha.addProperty("answer", answer);
            // Only the newest answer per key is kept, so an older picture for the same key stops
            // matching.
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(answer));
        });
        s.open("POST", "common/codes", r -> {
            String account = r.param("account");
            String type = r.param("send_type");
            boolean known = s.find("users", "mobile", account) != null;
            // An account must be eleven digits, a 1 then 3 to 9 then nine more; anything else is
            // refused before the send type is looked at.
            if (!account.matches("1[3-9]\\d{9}")) throw new StubServer.Fail("手机号格式不正确");
            if (type.equals("signup")) {
                if (known) throw new StubServer.Fail("该手机号已注册");
            } else if (type.equals("find_login_pwd")) {
                // A password-reset code needs the picture captcha answered first (compared exactly
                // here) and a number some user has; a sign-up code instead needs a number no user
                // has.
                JsonObject captcha = s.find("captchas", "captcha_key", r.param("captcha_key"));
                if (captcha == null || !captcha.get("answer").getAsString().equals(r.param("captcha_code"))) {
                    throw new StubServer.Fail("图片验证码错误");
                }
                if (!known) throw new StubServer.Fail("该手机号未注册");
            } else {
                throw new StubServer.Fail("不支持的发送类型");
            }
            // The previous code for the same account and send_type is dropped (nothing when there
            // was none), so code() finds the newest one, and a new send also throws away an
            // earlier check.
            s.list("codes").remove(code(s, account, type));
            JsonObject code = new JsonObject();
            code.addProperty("account", account);
            code.addProperty("send_type", type);
            // Six zero-padded digits, unchecked until verifycode-check confirms them.
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            code.addProperty("checked", false);
            s.list("codes").add(code);
            return null;
        });
        s.open("POST", "common/codes/verifycode-check", r -> {
            JsonObject code = code(s, r.param("account"), r.param("send_type"));
            // A wrong or missing code leaves the stored code as it was; a right one marks it
            // checked, and checking again is allowed.
            if (code == null || !code.get("code").getAsString().equals(r.param("verifycode"))) {
                throw new StubServer.Fail("验证码错误");
            }
            code.addProperty("checked", true);
            return null;
        });
        s.open("POST", "users/forget-password", r -> {
            JsonObject user = s.find("users", "mobile", r.param("username"));
            // The checked code is looked up before the user, so an unverified number fails with
            // the verify message even when no user has it.
            JsonObject code = checkedCode(s, r.param("username"), "find_login_pwd");
            if (user == null) throw new StubServer.Fail("该手机号未注册");
            if (r.param("new_password").isEmpty()) throw new StubServer.Fail("新密码不能为空");
            user.addProperty("password", r.param("new_password"));
            // The code is used up, so another reset needs a new send and check.
            s.list("codes").remove(code);
            return null;
        });
        s.open("GET", "apicategory/categories/get-children", r -> {
            JsonArray children = new JsonArray();
            // Categories whose parent_id equals cat_id, in stored order; none gives an empty
            // array.
            for (JsonElement cat : s.list("categories")) {
                if (cat.getAsJsonObject().get("parent_id").getAsString().equals(r.param("cat_id"))) children.add(cat);
            }
            return children;
        });
        // Both roles go through signUp; only franchisers must give cat_ids.
        s.open("POST", "apifranchiser/franchisers", r -> signUp(s, r, "franchiser"));
        s.open("POST", "apitradesman/tradesmen", r -> signUp(s, r, "tradesman"));
    }

    /** A new account of the role, with its profile under review and an empty shop. */
    private static Object signUp(StubServer s, StubServer.Request r, String role) {
        // Every check that can fail comes before the first list is changed, so a refused sign-up
        // stores nothing and leaves the checked code usable for another try.
        String mobile = r.param("mobile");
        JsonObject code = checkedCode(s, mobile, "signup");
        if (s.find("users", "mobile", mobile) != null) throw new StubServer.Fail("该手机号已注册");
        if (r.param("franchiser_name").isEmpty() || r.param("password").isEmpty()) throw new StubServer.Fail("请填写完整信息");
        if (role.equals("franchiser") && r.param("cat_ids").isEmpty()) throw new StubServer.Fail("请选择产品分类");
        // region_id must be a city id of the region table; its province and city names fill the
        // shop's state and city below.
        JsonArray region = region(r.param("region_id"));
        if (region == null) throw new StubServer.Fail("请选择地区");
        // The licence is decoded here so a bad upload is refused before anything is stored; it is
        // kept as base64 under the file path below.
        byte[] licence = image(r.param("imgbase64"));

        String uid = String.valueOf(s.nextId("uid", 50));
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("mobile", mobile);
        user.addProperty("password", r.param("password"));
        user.addProperty("usertype", role);
        user.addProperty("nickname", r.param("account_username"));
        user.addProperty("avatar", "");
        // New users are active (status 1) but unreviewed (check_status 0), matching the profile's
        // check_status.
        user.addProperty("status", "1");
        user.addProperty("check_status", "0");
        s.list("users").add(user);

        String imageUrl = "licence/" + uid + ".jpg";
        JsonObject file = new JsonObject();
        file.addProperty("path", imageUrl);
        file.addProperty("data", Base64.getEncoder().encodeToString(licence));
        s.list("files").add(file);

        JsonArray cats = new JsonArray();
        // cat_ids is split on commas with spaces and double quotes removed, so "3", "7" gives 3
        // and 7; ids with no category are skipped, and each kept entry holds only cat_id and
        // cat_name.
        for (String id : r.param("cat_ids").split(",")) {
            JsonObject cat = s.find("categories", "cat_id", id.trim().replace("\"", ""));
            if (cat == null) continue;
            JsonObject c = new JsonObject();
            c.add("cat_id", cat.get("cat_id"));
            c.add("cat_name", cat.get("cat_name"));
            cats.add(c);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", uid);
        profile.addProperty("usertype", role);
        profile.addProperty("check_status", "0");
        profile.addProperty("check_result", "");
        profile.addProperty("account_username", r.param("account_username"));
        profile.addProperty("franchiser_name", r.param("franchiser_name"));
        profile.addProperty("code", r.param("code"));
        profile.addProperty("imageurl", imageUrl);
        profile.add("region_id", region);
        profile.add("cat_ids", cats);
        s.list("profiles").add(profile);

        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", String.valueOf(s.nextId("shop", 150)));
        shop.addProperty("uid", uid);
        shop.addProperty("shop_name", r.param("franchiser_name"));
        // The shop starts blank apart from its name, mobile and region, with status 0.
        for (String key : new String[]{"shop_logo", "desc", "bulletin", "town", "address"}) shop.addProperty(key, "");
        shop.addProperty("mobile", mobile);
        shop.addProperty("franchiser_id", "0");
        shop.addProperty("status", "0");
        shop.addProperty("region_id", r.param("region_id"));
        shop.addProperty("state", region.get(0).getAsJsonObject().get("region_name").getAsString());
        shop.addProperty("city", region.get(1).getAsJsonObject().get("region_name").getAsString());
        s.list("shops").add(shop);

        // The code is removed only after everything is stored, so it cannot sign up a second
        // account.
        s.list("codes").remove(code);
        return null;
    }

    /** A business error unless the request's captcha_code answers its captcha_key's picture. */
    static void checkCaptcha(StubServer s, StubServer.Request r) {
        JsonObject captcha = s.find("captchas", "captcha_key", r.param("captcha_key"));
        // Unlike the send-code route this ignores case, and it leaves the answer in place, so the
        // same answer passes again until the key gets a new picture.
        if (captcha == null || !captcha.get("answer").getAsString().equalsIgnoreCase(r.param("captcha_code"))) {
            throw new StubServer.Fail("图片验证码错误");
        }
    }

    /** The SMS code last sent to the account for the purpose, or null. */
    static JsonObject code(StubServer s, String account, String type) {
        // Returns the first match; the send route replaces any earlier code for the same account
        // and type.
        for (JsonElement e : s.list("codes")) {
            JsonObject code = e.getAsJsonObject();
            if (code.get("account").getAsString().equals(account) && code.get("send_type").getAsString().equals(type)) return code;
        }
        return null;
    }

    /** The code the account has confirmed through verifycode-check; otherwise a business error. */
    private static JsonObject checkedCode(StubServer s, String account, String type) {
        JsonObject code = code(s, account, type);
        // A code that was sent but not confirmed fails the same way as no code.
        if (code == null || !code.get("checked").getAsBoolean()) throw new StubServer.Fail("请先验证手机号");
        return code;
    }

    /**
     * [{province}, {city}] for a city id of the app's region table (src/main/assets/province.json,
     * which carries city ids only: a province's id is its code's first two digits + "0000"), or null.
     */
    static JsonArray region(String cityId) {
        try {
            // The file is read again on every call, relative to the working directory; a read
            // failure becomes an unchecked exception.
            String text = new String(Files.readAllBytes(Paths.get("src/main/assets/province.json")), StandardCharsets.UTF_8);
            for (JsonElement province : new JsonParser().parse(text).getAsJsonArray()) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("city")) {
                    if (!city.getAsJsonObject().get("id").getAsString().equals(cityId)) continue;
                    JsonArray region = new JsonArray();
                    // The province id is built from the city id, so city 320500 gives province
                    // 320000; the first city with the id wins.
                    region.add(regionEntry(cityId.substring(0, 2) + "0000", province.getAsJsonObject().get("name").getAsString()));
                    region.add(regionEntry(cityId, city.getAsJsonObject().get("name").getAsString()));
                    return region;
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject regionEntry(String id, String name) {
        JsonObject entry = new JsonObject();
        entry.addProperty("region_id", id);
        entry.addProperty("region_name", name);
        return entry;
    }

    /** The bytes of an uploaded image (a data URI or bare base64); a business error unless it decodes. */
    static byte[] image(String base64) {
        try {
            // The text after the first comma is decoded, or the whole string when there is no
            // comma (indexOf gives -1, plus 1 is 0); the MIME decoder skips line breaks and other
            // characters outside the base64 alphabet.
            byte[] bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
            // ImageIO gives null for bytes in no format it can read and bad base64 throws, and
            // both end in the same business error.
            if (ImageIO.read(new ByteArrayInputStream(bytes)) != null) return bytes;
        } catch (IllegalArgumentException | IOException e) {
            // not an image
        }
        throw new StubServer.Fail("请上传图片");
    }

    /** Seven-segment strokes (a top, b top right, c bottom right, d bottom, e bottom left, f top left, g middle) per digit. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A PNG showing the answer's digits, drawn as segments (no fonts needed), over a few noise lines. */
    static byte[] captchaPng(String answer) {
        // AWT reads this property when it first starts, so setting it here takes effect only if
        // nothing in the process used AWT before.
        System.setProperty("java.awt.headless", "true");
        // Each digit takes a 24-pixel cell plus 12 pixels of margin, so a four-digit answer makes
        // a 108 by 40 picture.
        BufferedImage image = new BufferedImage(24 * answer.length() + 12, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3F7));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0xB0BEC5));
        // Four lines from random points on the top edge to random points on the bottom, drawn
        // before the digits so the digits stay on top.
        for (int i = 0; i < 4; i++) {
            g.drawLine(RANDOM.nextInt(image.getWidth()), 0, RANDOM.nextInt(image.getWidth()), image.getHeight());
        }
        g.setColor(new Color(0x1E3A5F));
        // Each digit is a 14 by 28 box with strokes 3 pixels thick, starting 10 pixels in and 6
        // down; the middle stroke sits at y + 12, that is (28 - 3) / 2 rounded down.
        int w = 14, h = 28, t = 3;
        for (int i = 0; i < answer.length(); i++) {
            // The character minus '0' picks the table entry, so the answer must hold only digits,
            // as the generate route's answers do.
            int bits = SEGMENTS[answer.charAt(i) - '0'], x = 10 + 24 * i, y = 6;
            int[][] rects = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2}, {x, y + h - t, w, t},
                    {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + (h - t) / 2, w, t}};
            for (int k = 0; k < 7; k++) {
                if ((bits >> k & 1) != 0) g.fillRect(rects[k][0], rects[k][1], rects[k][2], rects[k][3]);
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
