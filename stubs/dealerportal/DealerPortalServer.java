/*
 * Stand-in for the dealer portal backend (the real server can't be had here): the JDK's HTTP
 * server answering every call of the app's GetApiInterface and LoginAndSignup on loopback, from
 * the data in dealer-portal.json beside this file. Refusals and unknown input get the app's error
 * form, an array of one object with "msg".
 */
package dealerportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class DealerPortalServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    private DealerPortalServer(int port) throws IOException {
        try (InputStream in = DealerPortalServer.class.getResourceAsStream("dealer-portal.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor is set, so one thread answers the calls in turn.
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on loopback; port 0 takes a free one.
     */
    public static DealerPortalServer start(int port) throws IOException {
        return new DealerPortalServer(port);
    }

    /**
     * The base URL to give the app in place of ApiUtils.BASE_URL.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/admin/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The dealer row of the data file with that dealer code, or null.
     */
    public JsonObject dealer(String dealerCode) {
        return find("dealers", "dealer_code", dealerCode);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.contains("/banners/")) {
            serveBanner(exchange, path.substring(path.lastIndexOf('/') + 1));
            return;
        }
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        String call = path.substring(path.indexOf("api/") + 4);
        JsonElement reply = answer(call, form, body, exchange);
        send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String call, Map<String, String> form, byte[] body, HttpExchange exchange) {
        switch (call) {
            case "login":
                return login(form.get("dealerCode"), form.get("password"), form.get("deviceId"));
            case "setPassword":
                return setPassword(form.get("id"), form.get("password"), form.get("deviceId"));
            case "forgotpassword":
                return forgotPassword(new String(body, StandardCharsets.UTF_8));
            case "getprofile":
                return profile(exchange.getRequestHeaders().getFirst("Authorization"));
            case "maincategory":
                return orRefusal(filter("categories", "cat_for", form.get("catFor")), "No categories for " + form.get("catFor"));
            case "subcategory":
                return orRefusal(filter("subcategories", "cat_id", form.get("maincat")), "No sub-categories for " + form.get("maincat"));
            case "getViewType":
                return viewTypes(form.get("dealerCode"));
            case "getProducts":
                return cefProducts(form.get("catid"), form.get("subcatid"), form.get("view_type"));
            case "getProductsByProductCategory":
                return mobileProducts(form.get("catid"), form.get("procat"));
            case "target":
                return filter("targets", "dealer_code", form.get("dealerCode"));
            case "slider":
                return banners(form.get("banner_cat"), exchange);
            default:
                return refusal("Unknown call " + call);
        }
    }

    private JsonElement login(String dealerCode, String password, String deviceId) {
        JsonObject dealer = dealer(dealerCode);
        if (dealer == null || !dealer.get("password").getAsString().equals(password)) {
            return refusal("Invalid dealer code or password");
        }
        if (deviceId == null || deviceId.isEmpty()) {
            return refusal("Device id is required");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, dealer);
        JsonObject user = publicView(dealer);
        user.addProperty("token", token);
        JsonArray reply = new JsonArray();
        reply.add(user);
        return reply;
    }

    private JsonElement setPassword(String id, String password, String deviceId) {
        JsonObject dealer = find("dealers", "id", id);
        if (dealer == null || password == null || password.isEmpty() || deviceId == null || deviceId.isEmpty()) {
            return refusal("Password not changed");
        }
        dealer.addProperty("password", password);
        JsonObject done = new JsonObject();
        done.addProperty("id", id);
        done.addProperty("status", "Password changed");
        JsonArray reply = new JsonArray();
        reply.add(done);
        return reply;
    }

    private JsonElement forgotPassword(String json) {
        JsonObject reply = new JsonObject();
        JsonObject dealer = null;
        try {
            dealer = dealer(JsonParser.parseString(json).getAsJsonObject().get("dealerCode").getAsString());
        } catch (RuntimeException e) {
            // not a JSON object naming a dealer code: answered as an unknown dealer below
        }
        if (dealer == null) {
            reply.addProperty("error", "Unknown dealer code");
        } else {
            reply.addProperty("msg", "Password reset sent to " + dealer.get("email").getAsString());
        }
        return reply;
    }

    private JsonElement profile(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        JsonObject dealer = sessions.get(token);
        if (dealer == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "Unauthorized");
            return error;
        }
        return publicView(dealer);
    }

    private JsonElement viewTypes(String dealerCode) {
        JsonObject dealer = dealer(dealerCode);
        JsonArray reply = new JsonArray();
        if (dealer != null) {
            for (JsonElement viewType : dealer.getAsJsonArray("view_types")) {
                JsonObject row = new JsonObject();
                row.add("view_type", viewType);
                reply.add(row);
            }
        }
        return orRefusal(reply, "No view type for dealer " + dealerCode);
    }

    private JsonElement cefProducts(String catId, String subCatId, String viewType) {
        JsonArray reply = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cef_products")) {
            JsonObject product = e.getAsJsonObject();
            if (is(product, "cat_id", catId) && is(product, "subcat_id", subCatId) && is(product, "view_type", viewType)) {
                reply.add(withMonth(product));
            }
        }
        return reply;
    }

    private JsonElement mobileProducts(String catId, String proCat) {
        JsonArray reply = new JsonArray();
        JsonElement category = new Gson().toJsonTree(catId);
        for (JsonElement e : data.getAsJsonArray("mobile_products")) {
            JsonObject product = e.getAsJsonObject();
            if (product.getAsJsonArray("cat_ids").contains(category) && is(product, "procat", proCat)) {
                reply.add(withMonth(product));
            }
        }
        return reply;
    }

    private JsonElement banners(String category, HttpExchange exchange) {
        JsonArray list = new JsonArray();
        JsonArray names = data.getAsJsonObject("banners").getAsJsonArray(category);
        if (names != null) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            for (JsonElement name : names) {
                JsonObject banner = new JsonObject();
                banner.addProperty("image", "http://" + host + "/admin/banners/" + name.getAsString());
                list.add(banner);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("banners", list);
        return reply;
    }

    private void serveBanner(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = DealerPortalServer.class.getResourceAsStream("banners/" + name)) {
            if (in == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", in.readAllBytes());
            }
        }
    }

    private JsonObject withMonth(JsonObject product) {
        JsonObject copy = product.deepCopy();
        copy.add("month_name", data.get("scheme_month"));
        return copy;
    }

    private static JsonObject publicView(JsonObject dealer) {
        JsonObject view = dealer.deepCopy();
        view.remove("password");
        view.remove("view_types");
        return view;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (is(e.getAsJsonObject(), key, value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray filter(String list, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (is(e.getAsJsonObject(), key, value)) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        return rows;
    }

    private static boolean is(JsonObject row, String key, String value) {
        return row.has(key) && row.get(key).getAsString().equals(value);
    }

    private static JsonElement orRefusal(JsonArray rows, String message) {
        return rows.size() == 0 ? refusal(message) : rows;
    }

    private static JsonArray refusal(String message) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", message);
        JsonArray reply = new JsonArray();
        reply.add(msg);
        return reply;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
