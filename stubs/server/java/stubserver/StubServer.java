// Stand-in for the app's backend (it can't be had here): part of the test server in stubs/server/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the real one can't be had): a small HTTP server on this machine
 * that answers the app's calls in the envelope {code, message, data}, from in-memory state seeded
 * from the files in stubs/server/seed/ (one per area; their lists are joined). Every answer is
 * computed from that state and the request.
 */
public class StubServer {

    /** A business error: HTTP 200 with code 1 and the message the app toasts. */
    public static class Fail extends RuntimeException {
        public Fail(String message) { super(message); }
    }

    /** No known token: HTTP 401, which makes the app open its login screen. */
    static class Unauthorized extends RuntimeException {
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final List<String> groups = new ArrayList<>();
        public final JsonObject user;

        Request(String method, String path, Map<String, String> params, JsonObject user) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public String group(int i) { return groups.get(i); }

        public JsonObject user() {
            if (user == null) throw new Unauthorized();
            return user;
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    public final JsonObject state;
    private HttpServer server;

    public StubServer(JsonObject seed) {
        state = seed;
        Accounts.register(this);
        Home.register(this);
        Goods.register(this);
        Checkout.register(this);
        Orders.register(this);
        Shop.register(this);
        Money.register(this);
    }

    public static StubServer fromSeedFile() throws IOException {
        File[] files = new File(System.getProperty("stub.seed", "stubs/server/seed")).listFiles();
        Arrays.sort(files);
        JsonObject seed = new JsonObject();
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                if (seed.has(entry.getKey()) && entry.getValue().isJsonArray()) {
                    seed.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    seed.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return new StubServer(seed);
    }

    /** Routes that answer without a token. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool()); // one slow exchange holds up no other
        server.createContext("/storage/", this::storage);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    public String newToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    public JsonArray list(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    public JsonObject find(String list, String key, String value) {
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && value.equals(object.get(key).getAsString())) return object;
        }
        return null;
    }

    /** A SKU of any item (the item's props_sku entry), or null. */
    public JsonObject sku(String skuId) {
        for (JsonElement item : list("items")) {
            for (JsonElement sku : item.getAsJsonObject().getAsJsonArray("props_sku")) {
                if (skuId.equals(sku.getAsJsonObject().get("sku_id").getAsString())) return sku.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page (from 1) of the rows, perPage of them (defaultSize when not sent); past the end it is empty. */
    public static JsonArray page(Iterable<? extends JsonElement> rows, String page, String perPage, int defaultSize) {
        int size = perPage.isEmpty() ? defaultSize : Integer.parseInt(perPage);
        int from = ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * size;
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement row : rows) {
            if (i >= from && i < from + size && from >= 0) out.add(row);
            i++;
        }
        return out;
    }

    /** The next id of a kind, counting up from start. */
    public int nextId(String kind, int start) {
        String key = "next_" + kind;
        int id = state.has(key) ? state.get(key).getAsInt() : start;
        state.addProperty(key, id + 1);
        return id;
    }

    private synchronized Object dispatch(String method, String path, Map<String, String> params, String token) {
        String uid = token == null ? null : tokens.get(token);
        JsonObject user = uid == null ? null : find("users", "uid", uid);
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!route.method.equals(method) || !m.matches()) continue;
            if (!route.open && user == null) throw new Unauthorized();
            Request request = new Request(method, path, params, user);
            for (int i = 1; i <= m.groupCount(); i++) request.groups.add(m.group(i));
            return route.handler.handle(request);
        }
        throw new Fail("没有这个接口: " + method + " " + path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject body = new JsonObject();
        int status = 200;
        try {
            Object data = dispatch(exchange.getRequestMethod(), path, params, token(exchange));
            body.addProperty("code", 0);
            body.addProperty("message", "ok");
            body.add("data", data == null ? JsonNull.INSTANCE : new Gson().toJsonTree(data));
        } catch (Fail e) {
            body.addProperty("code", 1);
            body.addProperty("message", e.getMessage());
            body.add("data", JsonNull.INSTANCE);
        } catch (Unauthorized e) {
            status = 401;
            body.addProperty("code", 401);
            body.addProperty("message", "请先登录");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /storage/<path>: the bytes of a stored image ("files": {path, data: base64}); 404 otherwise. */
    private void storage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/storage/".length());
        byte[] bytes;
        synchronized (this) {
            JsonObject file = find("files", "path", path);
            bytes = file == null ? null : Base64.getDecoder().decode(file.get("data").getAsString());
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Authorization: Basic base64(token + ":"); an empty header is anonymous. */
    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) return null;
        String decoded = new String(Base64.getMimeDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? decoded : decoded.substring(0, colon);
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = fromSeedFile().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl());
    }
}
