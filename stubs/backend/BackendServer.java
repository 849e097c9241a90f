// Stand-in for the app's server (the "mapi" backend behind RetrofitClient and ApiClients): a small HTTP
// server on loopback that answers the app's endpoints from stubs/backend/data.json and from what the
// app sends. JDK HttpServer plus Gson; state lives in memory per instance.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static stubs.backend.Answer.ok;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The path prefix of every endpoint, as in the app's base URL ".../mapi/". */
    public static final String PREFIX = "/mapi/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Shop shop;
    private Browse browse;
    private Checkout checkout;
    private final Accounts accounts;
    private AfterSale afterSale;
    private FastLane fastLane;
    private final Vault vault = new Vault();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(HttpServer server, ExecutorService executor, Shop shop) {
        this.server = server;
        this.executor = executor;
        this.shop = shop;
        this.accounts = new Accounts(shop.data);
        this.accounts.vault = vault;
    }

    /** The password-reset link the stand-in last "mailed" (Accounts' forgot-password answer). */
    public String mailedLink() {
        return accounts.mailedLink;
    }

    /** The code of the last SMS the stand-in "sent" (Accounts' OTP answer). */
    public String sentCode() {
        return accounts.sentCode;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        Shop shop = Shop.load();
        // An idle connection stays open as long as the app's OkHttp pool keeps it for reuse (5 minutes): the JDK
        // server's own 30 s drops connections that the app then reuses and, not retrying (retryOnConnectionFailure
        // false), loses the answer (after an order, the cart's count that empties the badge).
        System.setProperty("sun.net.httpserver.idleInterval", "600");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer b = new BackendServer(http, executor, shop);
        b.browse = Browse.load(shop);
        b.afterSale = AfterSale.load(shop);
        b.checkout = Checkout.load(shop, b.afterSale);
        b.checkout.accounts = b.accounts;
        b.fastLane = FastLane.load(shop, b.checkout, b.afterSale);
        http.createContext("/", b::handle);
        http.setExecutor(executor);
        http.start();
        return b;
    }

    /** The base URL the app's Retrofit clients must use, ending in "/mapi/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** The card vault's base URL (TokenRequester posts "tokens" under it) and its tokenization key. */
    public String vaultUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vault/";
    }

    public String vaultKey() {
        return vault.key;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.baseUrl());
    }

    // ---- request handling ----

    private static Answer message(int status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("error", text);
        JsonArray messages = new JsonArray();
        messages.add(text);
        o.add("messages", messages);
        return new Answer(status, o);
    }

    private static Answer notFound(String what) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "not found: " + what);
        return new Answer(404, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(PREFIX)) path = path.substring(PREFIX.length());
            path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);

            String session = ex.getRequestHeaders().getFirst("X-GALNEVIK-ID");
            if (session == null || session.isEmpty()) session = UUID.randomUUID().toString();
            ex.getResponseHeaders().set("X-GALNEVIK-ID", session);

            if (ex.getRequestMethod().equals("GET") && path.startsWith("img/") && path.endsWith(".png")) {
                sendImage(ex, path.substring(4, path.length() - 4));
                return;
            }
            String page = ex.getRequestMethod().equals("GET") ? checkout.page(path, ex.getRequestURI().getRawQuery(), mediaBase(ex)) : null;
            if (page != null) {
                sendHtml(ex, page);
                return;
            }
            String store = ex.getRequestHeaders().getFirst("X-Auth-Store");
            if (store == null || store.isEmpty()) store = "mx";
            JsonObject country = shop.country(store);
            Answer reply;
            if (country == null) {
                JsonObject o = new JsonObject();
                o.addProperty("error", "unknown store: " + store);
                reply = new Answer(400, o);
            } else {
                JsonObject body = readBody(ex);
                String query = ex.getRequestURI().getRawQuery();
                if (body.size() == 0 && query != null) {
                    for (String kv : query.split("&")) {
                        int i = kv.indexOf('=');
                        if (i > 0) body.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                    }
                }
                String auth = ex.getRequestHeaders().getFirst("X-Auth");
                accounts.store = store;
                Answer a = accounts.route(ex.getRequestMethod(), path, body,
                        auth == null ? null : auth.replaceFirst("^Bearer ", ""));
                // A signed-in customer's state is kept under the customer's uuid, whichever
                // X-GALNEVIK-ID the request carries (the app's clients send the uuid or the galnevikId).
                String customer = accounts.uuidOf(auth == null ? null : auth.replaceFirst("^Bearer ", ""));
                if (customer != null) session = customer;
                // A sign-in or a register carries the guest's id: the guest's cart lines join the customer's cart.
                if (a != null && a.status == 200 && (path.equals("auth/login") || path.equals("customer")) && a.body.getAsJsonObject().has("token")) {
                    shop.joinCart(session, a.body.getAsJsonObject().get("uuid").getAsString());
                }
                reply = a != null ? a : route(ex.getRequestMethod(), path, body, country, session, mediaBase(ex));
                afterSale.markWishLists(session, reply.body);
                if (reply.body.isJsonObject() && (path.equals("order") || path.startsWith("order/") || path.startsWith("cart/"))) {
                    afterSale.discount(session, country, reply.body.getAsJsonObject());
                    checkout.decorate(session, country, reply.body.getAsJsonObject());
                }
            }
            byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (RuntimeException e) {
            byte[] bytes = ("{\"error\":" + gson.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** Absolute URL of this server as the client reached it, for image links. */
    private String mediaBase(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
        return "http://" + host + PREFIX;
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty() || text.equals("null")) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (com.google.gson.JsonParseException e) {
            return new JsonObject();
        }
    }

    private static final Pattern CATEGORY = Pattern.compile("c/([^/]+)(?:/([^/]+))?");
    private static final Pattern SUGGESTIONS = Pattern.compile("1/indexes/[^/]*/query");
    private static final Pattern MODERATE = Pattern.compile("rating-review/(block-customer|report-rating)/(\\d+)");
    private static final Pattern INVOICING = Pattern.compile("customer/order/([0-9]+)/invoicing");
    private static final Pattern CATEGORY_BRAND = Pattern.compile("c/([^/]+)/b/([^/]+)");

    private Answer route(String method, String path, JsonObject body, JsonObject c, String session, String base) {
        String slug = Shop.str(body, "slug");
        Matcher m;
        switch (path) {
            case "vault/tokens":
                return vault.token(body);
            // the start
            case "countries":
                return ok(shop.countries());
            case "store":
                return ok(shop.storeSettings(c));
            case "configs/external-urls-whitelist":
                return ok(shop.allowedDomains(base));
            case "stores":
            case "store/pickup-stores":
                return ok(shop.shops(c));
            // CMS
            case "cms/top-menu": {
                JsonElement r = shop.topMenu(slug == null ? "new-home" : slug, c, base);
                return r == null ? notFound("top menu " + slug) : ok(r);
            }
            case "cms/page-content": {
                JsonElement r = slug == null ? null : shop.page(slug, c, base);
                return r == null ? notFound("page " + slug) : ok(r);
            }
            case "cms/carousel": {
                JsonElement r = slug == null ? null : shop.carousel(slug, base);
                return r == null ? notFound("carousel " + slug) : ok(r);
            }
            case "cms/banner":
            case "cms/simple-image": {
                JsonElement r = slug == null ? null : shop.banner(slug, base);
                return r == null ? notFound("banner " + slug) : ok(r);
            }
            case "cms/menu": {
                JsonElement r = slug == null ? null : shop.menu(slug, c, base);
                return r == null ? notFound("menu " + slug) : ok(r);
            }
            case "cms/category-menu":
                return ok(shop.categoryMenu(null));
            // catalog
            case "search":
                return ok(shop.catalog(c, base, body, null, null));
            case "customer/product-reviews":
                return ok(browse.customerReviews(afterSale.ordersOf(session), session, body));
            case "seller/review": {
                String error = browse.rateSeller(body, reviewerOf(session));
                return error == null ? ok(new JsonObject()) : message(400, error);
            }
            // cart
            case "cart/items": {
                JsonObject o = new JsonObject();
                o.addProperty("items", shop.itemCount(session));
                return ok(o);
            }
            case "order":
                return ok(afterSale.cartWithCoupon(session, c, base));
            case "order/add-item":
            case "cart/add-product":
                return cartReply(session, c, base, shop.changeLine(session, Shop.str(body, "sku"), quantity(body), true));
            case "order/update-quantity":
            case "cart/update-quantity": {
                // A quantity the line can't take keeps the cart and says why in the order's messages,
                // which the cart shows (ND_CartFragment.handleOrderResponse); it reads no error body.
                String error = shop.changeLine(session, Shop.str(body, "sku"), quantity(body), false);
                return ok(error == null ? afterSale.cartWithCoupon(session, c, base) : shop.order(session, c, base, error));
            }
            case "order/remove-item":
            case "cart/remove-product":
                shop.removeLine(session, Shop.str(body, "sku"));
                return ok(afterSale.cartWithCoupon(session, c, base));
            default:
                break;
        }
        Answer fast = fastLane.route(path, body, accounts.customerOf(session), c, session, base);
        if (fast != null) return fast;
        Answer buy = checkout.route(path, body, c, session, base);
        if (buy != null) return buy;
        Answer after = afterSale.route(path, body, c, session, base);
        if (after != null) return after;
        if (path.equals("customer/order/request-invoice")) {
            JsonObject order = afterSale.order(session, Shop.str(body, "orderId"));
            JsonObject data = accounts.invoiceDataOf(session, Shop.str(body, "invoiceAddressId"));
            if (order == null || data == null) return notFound(order == null ? "order" : "invoice data");
            return Accounts.requestInvoice(order, data);
        }
        if ((m = INVOICING.matcher(path)).matches()) {
            JsonObject order = afterSale.order(session, m.group(1));
            return order == null ? notFound("order " + m.group(1)) : ok(Accounts.invoicing(order, base));
        }
        if (path.startsWith("cms/static/")) {
            String page = path.substring("cms/static/".length());
            JsonElement r = shop.staticPage(page);
            return r == null ? notFound("static page " + page) : ok(r);
        }
        if (path.startsWith("p/")) {
            JsonObject p = shop.product(path.substring(2));
            if (p == null) return notFound("product " + path.substring(2));
            JsonObject detail = browse.detail(shop.detail(p, c, base), p);
            detail.addProperty("fastLaneAvailable", fastLane.available(accounts.customerOf(session), c, session, shop.storeSettings(c)));
            return ok(detail);
        }
        if ((m = SUGGESTIONS.matcher(path)).matches()) {
            return ok(browse.suggestions(body, c.get("code").getAsString()));
        }
        if (path.startsWith("add-review/")) {
            String error = browse.addReview(path.substring("add-review/".length()), body, reviewerOf(session), session);
            return error == null ? ok(new JsonObject()) : message(400, error);
        }
        if ((m = MODERATE.matcher(path)).matches()) {
            return browse.moderate(Integer.parseInt(m.group(2)), m.group(1).equals("block-customer")) ? ok(new JsonObject()) : notFound("review " + m.group(2));
        }
        if (path.startsWith("seller/") && !path.endsWith("/has-page-content")) {
            JsonObject r = browse.sellerPage(path.substring("seller/".length()), body);
            return r == null ? notFound("seller " + path) : ok(r);
        }
        if ((m = CATEGORY_BRAND.matcher(path)).matches()) {
            JsonObject k = shop.category(m.group(1));
            JsonObject b = shop.brand(m.group(2));
            if (k == null || b == null) return notFound(path);
            return ok(shop.catalog(c, base, body, k.get("id").getAsString(), b.get("id").getAsString()));
        }
        if ((m = CATEGORY.matcher(path)).matches()) {
            JsonObject k = shop.category(m.group(2) != null ? m.group(2) : m.group(1));
            return k == null ? notFound("category " + path) : ok(shop.catalog(c, base, body, k.get("id").getAsString(), null));
        }
        if (path.startsWith("b/")) {
            JsonObject b = shop.brand(path.substring(2));
            return b == null ? notFound("brand " + path) : ok(shop.catalog(c, base, body, null, b.get("id").getAsString()));
        }
        if (path.matches("(category|brand|campaign|seller)/[^/]+/has-page-content")) {
            JsonObject o = new JsonObject();
            o.addProperty("hasPageContent", false);
            return ok(o);
        }
        return notFound(method + " " + path);
    }

    private static int quantity(JsonObject body) {
        String q = Shop.str(body, "quantity", "qty");
        try {
            return q == null ? 1 : (int) Double.parseDouble(q);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * The signed-in customer (known by the token's uuid) as reviews name their author: the first
     * name and the last name's initial, as the data's reviews are named; "Cliente" for a guest.
     */
    private String reviewerOf(String session) {
        JsonObject c = accounts.customerOf(session);
        if (c == null) return "Cliente";
        String last = Shop.str(c, "lastName");
        return Shop.str(c, "firstName") + (last == null ? "" : " " + last.charAt(0) + ".");
    }

    private Answer cartReply(String session, JsonObject c, String base, String error) {
        JsonObject order = error == null ? afterSale.cartWithCoupon(session, c, base) : shop.order(session, c, base, error);
        if (error != null) {
            order.addProperty("error", error);
            return new Answer(400, order);
        }
        return ok(order);
    }

    private static void sendHtml(HttpExchange ex, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A plain PNG whose colour follows from its name, so each banner and product has its own picture. */
    private static void sendImage(HttpExchange ex, String name) throws IOException {
        int h = name.hashCode();
        Color color = new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 240, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            out.writeTo(os);
        }
        ex.close();
    }
}
