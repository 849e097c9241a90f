// Stand-in for the app's server, buy part: the customer's addresses, saved-for-later, and the checkout
// state of the session's order (shipping address or pickup store, shipping method, payment method,
// card BIN and installments). Computed from stubs/backend/checkout.json, the shop's data and what the
// app sends; state lives in memory per session (X-GALNEVIK-ID). It never takes money.
package stubs.backend;

import static stubs.backend.Answer.error;
import static stubs.backend.Answer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Checkout {

    /** The session's checkout choices. */
    private static final class State {
        Integer addressId;
        Integer pickupStoreId;
        String shippingMethod;
        String paymentMethod;
        String bin;
        String hash;
        String geohash;
        JsonObject quoteAddress;
        int installments = 1;
    }

    private final Shop shop;
    private final AfterSale afterSale;
    /** checkout.json (FastLane reads its payment method names and shipping methods too). */
    final JsonObject data;
    /** The customers, for the signed-in customer's saved cards and starting addresses (set by BackendServer). */
    Accounts accounts;
    private final Map<String, LinkedHashMap<Integer, JsonObject>> addresses = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> savedForLater = new ConcurrentHashMap<>();
    private final Map<String, State> states = new ConcurrentHashMap<>();
    private final AtomicInteger nextAddress = new AtomicInteger(301);
    /** Orders placed with PayPal, by number, while their approval page is open (the page has no session). */
    private final Map<String, JsonObject> paypal = new ConcurrentHashMap<>();

    Checkout(Shop shop, AfterSale afterSale, JsonObject data) {
        this.shop = shop;
        this.afterSale = afterSale;
        this.data = data;
    }

    static Checkout load(Shop shop, AfterSale afterSale) throws IOException {
        return new Checkout(shop, afterSale, Shop.json("checkout.json"));
    }



    private static final Pattern ADDRESS = Pattern.compile("customer/addresses/(edit|delete|set-shipping-default|set-billing-default)/([0-9]+)");
    private static final Pattern ORDER_ADDRESS = Pattern.compile("customer/addresses/set-order-address/[^/]+/([0-9]+)");
    private static final Pattern SAVED = Pattern.compile("saved-for-later/(add|remove)/([^/]+)");
    private static final Pattern ORDER_STEP = Pattern.compile("order/(installment|set-pickup-store|set-bin)/([0-9]+)");

    /** The buy part's endpoints; null where the path is not one of them. */
    synchronized Answer route(String path, JsonObject body, JsonObject c, String session, String base) {
        State s = states.computeIfAbsent(session, k -> new State());
        switch (path) {
            case "customer/addresses":
                return ok(addressMap(session));
            case "customer/addresses/create":
                return saveAddress(session, null, body);
            case "store/form/address":
                return ok(addressForm(c.get("code").getAsString()));
            case "saved-for-later":
                return ok(savedList(session));
            case "maps/api/geocode/json":
                return ok(geocode(Shop.str(body, "address"), Shop.str(body, "components")));
            case "order/place": {
                String method = Shop.str(body, "paymentMethod");
                if (s.paymentMethod == null && paymentKeys(c).contains(method)) s.paymentMethod = method;
                Integer store = intOf(body, "pickupStoreId");
                // the app names a store in every request: one whose packages ship by another method than "store" is no pickup
                JsonObject packs = body.has("packages") && body.get("packages").isJsonObject() ? body.getAsJsonObject("packages") : new JsonObject();
                boolean shipped = packs.entrySet().stream().anyMatch(e -> !"store".equals(Shop.str(e.getValue().getAsJsonObject(), "shippingMethod")));
                if (!shipped && s.addressId == null && s.pickupStoreId == null && store != null && shop(c, store) != null) s.pickupStoreId = store;
                JsonObject order = afterSale.cartWithCoupon(session, c, base);
                decorate(session, c, order);
                // another person who receives the order (the app's alternativeRecipient) is the shipping address's name and phone
                JsonObject other = Accounts.child(Accounts.child(body, "shippingAddress"), "alternativeRecipient");
                // a new card pays with the token the vault gave for it (paymentData.cardToken)
                String token = Shop.str(Accounts.child(body, "paymentData"), "cardToken");
                JsonObject card = token == null ? null : accounts.vault.card(token);
                if (token != null && card == null) return error(400, "La tarjeta no es válida");
                return place(session, c, base, order.getAsJsonObject("order"), a -> {
                    JsonObject placed = afterSale.placeOrder(session, c, base, a, shippingMethod(shipping(s)).get("days").getAsInt());
                    JsonObject to = placed == null ? null : placed.getAsJsonObject("shipping").getAsJsonObject("address");
                    if (to != null && Shop.str(other, "alternativeRecipientName") != null) {
                        to.add("firstName", other.get("alternativeRecipientName"));
                        to.addProperty("lastName", "");
                        if (Shop.str(other, "alternativeRecipientPhone") != null) to.add("phone", other.get("alternativeRecipientPhone"));
                    }
                    // an order bills to the customer's own address that checkout sends (its card form's, billingAddress.id); none sent, a pickup order none (not the store's record), a delivery order its shipping address
                    JsonObject bill = addressesOf(session).get(intOf(Accounts.child(body, "billingAddress"), "id"));
                    if (to != null && (bill != null || to.has("pickupStore"))) placed.add("billingAddress", bill == null ? null : bill.deepCopy());
                    if (placed != null && card != null) {
                        JsonObject paid = new JsonObject();
                        paid.add("brand", card.get("brand"));
                        paid.addProperty("maskedNumber", card.get("bin").getAsString() + "*".repeat(card.get("length").getAsInt() - 10) + card.get("last_four").getAsString());
                        placed.getAsJsonObject("payment").add("creditCard", paid);
                    }
                    // the order keeps the installments the app sends with it, and its payment their number and each one's part of checkout's total
                    Integer count = intOf(body, "installments");
                    if (placed != null && count != null) {
                        placed.addProperty("installments", count);
                        JsonObject installments = new JsonObject();
                        installments.addProperty("number", count);
                        installments.addProperty("amount", Shop.round2(order.getAsJsonObject("order").get("grandTotal").getAsDouble() / count));
                        placed.getAsJsonObject("payment").add("installments", installments);
                    }
                    // the invoice data chosen in checkout (extraFields.invoiceAddressId) is the order's invoice's
                    JsonObject invoiceData = accounts.invoiceDataOf(session, Shop.str(Accounts.child(body, "extraFields"), "invoiceAddressId"));
                    if (placed != null && invoiceData != null) Accounts.requestInvoice(placed, invoiceData);
                    return placed;
                });
            }
            case "order/customer-shipping-address": {
                Integer id = intOf(body, "addressId");
                if (id == null || !addressesOf(session).containsKey(id)) return error(400, "Selecciona una dirección válida");
                s.addressId = id;
                s.pickupStoreId = null;
                return ok(afterSale.cartWithCoupon(session, c, base));
            }
            case "order/update-shipping-method": {
                String m = Shop.str(body, "shippingMethod");
                if (shippingMethod(m) == null) return error(400, "Método de envío no disponible: " + m);
                s.shippingMethod = m;
                return ok(afterSale.cartWithCoupon(session, c, base));
            }
            case "secured/payment/bank-list":
            case "secured/payment/refund-bank-list": {
                JsonObject banks = data.getAsJsonObject("banks").getAsJsonObject(c.get("code").getAsString());
                return ok(banks == null ? new JsonObject() : banks.deepCopy());
            }
            case "order/shipping-quote-address":
                s.quoteAddress = body.deepCopy();
                return ok(afterSale.cartWithCoupon(session, c, base));
            case "order/remove-items/national":
            case "order/remove-items/international": {
                boolean imported = path.endsWith("/international");
                for (String sku : new ArrayList<>(shop.cart(session).keySet())) {
                    JsonObject card = shop.card(shop.product(sku), c, base, false);
                    if (card.has("imported") && card.get("imported").getAsBoolean() == imported) shop.removeLine(session, sku);
                }
                return ok(afterSale.cartWithCoupon(session, c, base));
            }
            case "order/card-metadata": {
                String bin = Shop.str(body, "binNumber");
                if (bin == null || !bin.matches("[0-9]{6,8}")) return error(400, "Número de tarjeta inválido");
                s.bin = bin;
                if (Shop.str(body, "hash") != null) s.hash = Shop.str(body, "hash");
                return ok(afterSale.cartWithCoupon(session, c, base));
            }
            case "order/update-payment-method": {
                String m = Shop.str(body, "paymentMethod");
                if (!paymentKeys(c).contains(m)) return error(400, "Método de pago no disponible: " + m);
                s.paymentMethod = m;
                s.installments = 1;
                return ok(afterSale.cartWithCoupon(session, c, base));
            }
            default:
                break;
        }
        Matcher m;
        if ((m = ADDRESS.matcher(path)).matches()) {
            int id = Integer.parseInt(m.group(2));
            JsonObject a = addressesOf(session).get(id);
            if (a == null) return error(404, "Dirección no encontrada");
            switch (m.group(1)) {
                case "edit":
                    return saveAddress(session, id, body);
                case "delete":
                    addressesOf(session).remove(id);
                    if (s.addressId != null && s.addressId == id) s.addressId = null;
                    // A customer with addresses keeps a default: the first one left takes the deleted default's flags.
                    for (String flag : new String[] {"defaultShipping", "defaultBilling"}) {
                        if (a.has(flag) && a.get(flag).getAsBoolean() && !addressesOf(session).isEmpty()) addressesOf(session).values().iterator().next().addProperty(flag, true);
                    }
                    return ok(new JsonObject());
                default:
                    String flag = m.group(1).equals("set-shipping-default") ? "defaultShipping" : "defaultBilling";
                    for (JsonObject o : addressesOf(session).values()) o.addProperty(flag, o == a);
                    return ok(new JsonObject());
            }
        }
        if ((m = ORDER_ADDRESS.matcher(path)).matches()) {
            int id = Integer.parseInt(m.group(1));
            if (!addressesOf(session).containsKey(id)) return error(404, "Dirección no encontrada");
            s.addressId = id;
            return ok(new JsonObject());
        }
        if ((m = SAVED.matcher(path)).matches()) {
            return m.group(1).equals("add") ? saveForLater(session, c, base, m.group(2)) : unsave(session, m.group(2));
        }
        if (path.startsWith("order/set-geohash/")) {
            String hash = path.substring("order/set-geohash/".length());
            if (decodeGeohash(hash) == null) return error(400, "Ubicación inválida");
            s.geohash = hash;
            return ok(afterSale.cartWithCoupon(session, c, base));
        }
        if ((m = ORDER_STEP.matcher(path)).matches()) {
            int n = Integer.parseInt(m.group(2));
            switch (m.group(1)) {
                case "installment":
                    if (installment(n) == null) return error(400, "Número de cuotas no disponible");
                    s.installments = n;
                    break;
                case "set-pickup-store":
                    if (shop(c, n) == null) return error(404, "Tienda no encontrada");
                    s.pickupStoreId = n;
                    break;
                default:
                    s.bin = m.group(2);
                    break;
            }
            return ok(afterSale.cartWithCoupon(session, c, base));
        }
        return null;
    }

    private static Integer intOf(JsonObject o, String key) {
        String v = Shop.str(o, key);
        try {
            return v == null ? null : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- addresses ----

    private LinkedHashMap<Integer, JsonObject> addressesOf(String session) {
        return addresses.computeIfAbsent(session, k -> {
            LinkedHashMap<Integer, JsonObject> all = new LinkedHashMap<>();
            JsonObject customer = accounts == null ? null : accounts.customerOf(session);
            if (customer == null || !customer.has("addresses")) return all;
            for (JsonElement e : customer.getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                int id = nextAddress.getAndIncrement();
                a.addProperty("id", id);
                a.addProperty("defaultShipping", all.isEmpty());
                a.addProperty("defaultBilling", all.isEmpty());
                all.put(id, a);
            }
            return all;
        });
    }

    private JsonObject addressMap(String session) {
        JsonObject out = new JsonObject();
        for (Map.Entry<Integer, JsonObject> e : addressesOf(session).entrySet()) out.add(String.valueOf(e.getKey()), e.getValue().deepCopy());
        return out;
    }

    /** The address form: the data's address fields and the country's own (location levels are lists), required where the data says so (as saveAddress checks). */
    private JsonObject addressForm(String country) {
        List<String> required = new ArrayList<>();
        for (JsonElement f : data.getAsJsonArray("requiredAddressFields")) required.add(f.getAsString());
        JsonArray fields = new JsonArray();
        JsonObject own = Accounts.child(Accounts.child(data, "countryAddressFields"), country), all = data.getAsJsonObject("addressFields").deepCopy();
        for (Map.Entry<String, JsonElement> e : own.entrySet()) all.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            JsonObject options = new JsonObject();
            options.addProperty("label", e.getValue().getAsString());
            options.addProperty("required", required.contains(e.getKey()));
            JsonObject field = new JsonObject();
            field.addProperty("name", e.getKey());
            field.addProperty("enabled", true);
            boolean list = own.has(e.getKey()) && !e.getKey().equals("postcode");
            if (list) options.add("choices", new JsonObject());
            field.addProperty("type", "Symfony\\Component\\Form\\Extension\\Core\\Type\\" + (list ? "ChoiceType" : "TextType"));
            field.add("options", options);
            fields.add(field);
        }
        JsonObject form = new JsonObject();
        form.addProperty("name", "address");
        form.add("fields", fields);
        return form;
    }

    /** Creates (id null) or edits an address from the form's fields; a required field left empty is refused. */
    private Answer saveAddress(String session, Integer id, JsonObject body) {
        JsonObject fields = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address") : body;
        JsonObject missing = new JsonObject();
        for (JsonElement f : data.getAsJsonArray("requiredAddressFields")) {
            String v = Shop.str(fields, f.getAsString());
            if (v == null || v.trim().isEmpty()) missing.addProperty(f.getAsString(), "Este campo es obligatorio");
        }
        if (missing.size() > 0) {
            Answer a = error(400, "Completa los campos obligatorios");
            ((JsonObject) a.body).add("fields", missing);
            return a;
        }
        LinkedHashMap<Integer, JsonObject> all = addressesOf(session);
        JsonObject a = id == null ? new JsonObject() : all.get(id);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) a.add(e.getKey(), e.getValue().deepCopy());
        }
        if (id == null) {
            id = nextAddress.getAndIncrement();
            a.addProperty("id", id);
            a.addProperty("defaultShipping", all.isEmpty());
            a.addProperty("defaultBilling", all.isEmpty());
            all.put(id, a);
        }
        return ok(a.deepCopy());
    }

    /** The order's shipping address: the one chosen for it, else the customer's default shipping address. */
    JsonObject address(String session) {
        State s = states.get(session);
        if (s != null && s.addressId != null) return addressesOf(session).get(s.addressId);
        if (s != null && s.pickupStoreId != null) return null;
        for (JsonObject a : addressesOf(session).values()) if (a.has("defaultShipping") && a.get("defaultShipping").getAsBoolean()) return a;
        return null;
    }

    /**
     * GeocodeResponse for an address search: the shops (in the country that "components" names,
     * "country:XX") whose name or address holds every word typed, with their coordinates.
     */
    private JsonObject geocode(String query, String components) {
        String country = components != null && components.toLowerCase().startsWith("country:") ? components.substring(8) : null;
        JsonArray results = new JsonArray();
        String[] words = query == null ? new String[0] : fold(query).split("\\s+");
        for (JsonElement e : shop.data.getAsJsonArray("shops")) {
            JsonObject st = e.getAsJsonObject();
            if (country != null && !st.get("country").getAsString().equalsIgnoreCase(country)) continue;
            String text = fold(st.get("name").getAsString() + " " + st.get("address").getAsString());
            boolean all = words.length > 0;
            for (String w : words) all &= text.contains(w);
            if (!all) continue;
            JsonObject location = new JsonObject();
            location.add("lat", st.get("latitude"));
            location.add("lng", st.get("longitude"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject r = new JsonObject();
            r.add("formatted_address", st.get("address"));
            r.add("geometry", geometry);
            r.add("address_components", new JsonArray());
            results.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return out;
    }

    /** Latitude and longitude of a geohash's cell centre; null for a malformed one. */
    static double[] decodeGeohash(String hash) {
        String digits = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] lat = {-90, 90}, lng = {-180, 180};
        boolean even = true;
        if (hash.isEmpty()) return null;
        for (char ch : hash.toLowerCase(java.util.Locale.ROOT).toCharArray()) {
            int v = digits.indexOf(ch);
            if (v < 0) return null;
            for (int bit = 4; bit >= 0; bit--) {
                double[] r = even ? lng : lat;
                double mid = (r[0] + r[1]) / 2;
                if (((v >> bit) & 1) == 1) r[0] = mid; else r[1] = mid;
                even = !even;
            }
        }
        return new double[]{(lat[0] + lat[1]) / 2, (lng[0] + lng[1]) / 2};
    }

    /** The 9-character geohash of a point (the inverse of decodeGeohash). */
    static String encodeGeohash(double latitude, double longitude) {
        String digits = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] lat = {-90, 90}, lng = {-180, 180};
        StringBuilder out = new StringBuilder();
        boolean even = true;
        for (int i = 0; i < 9; i++) {
            int v = 0;
            for (int bit = 4; bit >= 0; bit--) {
                double[] r = even ? lng : lat;
                double value = even ? longitude : latitude, mid = (r[0] + r[1]) / 2;
                if (value >= mid) { v |= 1 << bit; r[0] = mid; } else r[1] = mid;
                even = !even;
            }
            out.append(digits.charAt(v));
        }
        return out.toString();
    }

    private static String fold(String s) {
        return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(java.util.Locale.ROOT).trim();
    }

    // ---- saved for later ----

    private JsonArray savedList(String session) {
        JsonArray out = new JsonArray();
        for (JsonObject o : savedForLater.getOrDefault(session, new ArrayList<>())) out.add(o.deepCopy());
        return out;
    }

    /** Moves a cart line (by its sku) out of the cart into the saved-for-later list. */
    private Answer saveForLater(String session, JsonObject c, String base, String sku) {
        JsonObject p = shop.product(sku);
        if (p == null) return error(404, "Producto no encontrado: " + sku);
        JsonObject it = shop.card(p, c, base, false);
        it.addProperty("uuid", UUID.randomUUID().toString());
        it.addProperty("simpleSku", sku);
        it.add("sku", p.get("sku"));
        // the price it had when saved, which the cart compares with today's price
        it.add("savedPrice", it.get("price"));
        savedForLater.computeIfAbsent(session, k -> new ArrayList<>()).add(it);
        shop.removeLine(session, sku);
        return ok(savedList(session));
    }

    private Answer unsave(String session, String uuid) {
        List<JsonObject> list = savedForLater.getOrDefault(session, new ArrayList<>());
        if (!list.removeIf(o -> o.get("uuid").getAsString().equals(uuid))) return error(404, "No está en guardados");
        return ok(savedList(session));
    }

    // ---- the order's checkout parts ----

    JsonObject shippingMethod(String key) {
        for (JsonElement e : data.getAsJsonArray("shippingMethods")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject installment(int count) {
        for (JsonElement e : data.getAsJsonArray("installments")) {
            if (e.getAsJsonObject().get("count").getAsInt() == count) return e.getAsJsonObject();
        }
        return null;
    }

    private List<String> paymentKeys(JsonObject c) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("paymentMethods")) {
            JsonObject pm = data.getAsJsonObject("paymentMethods").getAsJsonObject(e.getAsString());
            if (pm != null) out.add(pm.get("key").getAsString());
        }
        return out;
    }

    /** The order's payment method: the one chosen, else the store's first. */
    private String method(State s, JsonObject c) {
        if (s.paymentMethod != null) return s.paymentMethod;
        List<String> keys = paymentKeys(c);
        return keys.isEmpty() ? null : keys.get(0);
    }

    /** The order's shipping method: a pickup's "store", else the one chosen, else "standard". */
    private static String shipping(State s) {
        return s.pickupStoreId != null ? "store" : s.shippingMethod == null ? "standard" : s.shippingMethod;
    }

    private JsonObject shop(JsonObject c, int id) {
        for (JsonElement e : shop.shops(c)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * Adds the session's checkout parts to an OrderModel answer ({"order": ...}): the package with its
     * shipping quotes, the shipping address or pickup store, the payment methods and the installment
     * options, and the totals that follow from them.
     */
    synchronized void decorate(String session, JsonObject c, JsonObject model) {
        JsonObject order = model.getAsJsonObject("order");
        if (order == null || !order.has("items")) return;
        State s = states.computeIfAbsent(session, k -> new State());
        double baseFee = order.get("shippingAmount").getAsDouble();
        JsonArray quotes = new JsonArray();
        double fee = baseFee;
        for (JsonElement e : data.getAsJsonArray("shippingMethods")) {
            JsonObject sm = e.getAsJsonObject();
            boolean selected = sm.get("key").getAsString().equals(shipping(s));
            double f = Shop.round2(baseFee * sm.get("feeFactor").getAsDouble());
            if (selected) fee = f;
            JsonObject q = new JsonObject();
            q.add("shippingMethod", sm.get("key"));
            q.add("name", sm.get("name"));
            q.addProperty("fee", f);
            q.addProperty("freeShipping", f == 0);
            q.addProperty("estimatedDeliveryDate", LocalDate.now().plusDays(sm.get("days").getAsInt()).toString());
            q.addProperty("deliveredByChristmas", false);
            q.addProperty("selected", selected);
            quotes.add(q);
        }
        if (s.pickupStoreId != null) fee = 0;
        JsonObject lines = new JsonObject();
        for (Map.Entry<String, JsonElement> e : order.getAsJsonObject("items").entrySet()) {
            lines.add(e.getKey(), e.getValue().getAsJsonObject().get("quantity"));
        }
        JsonObject pack = new JsonObject();
        pack.add("items", lines);
        pack.add("shippingQuotes", quotes);
        JsonObject packages = new JsonObject();
        if (lines.size() > 0) packages.add("1", pack);
        order.add("packages", packages);
        double grand = Shop.round2(order.get("grandTotal").getAsDouble() - baseFee + fee);
        order.addProperty("shippingAmount", fee);
        JsonObject address = address(session);
        if (address != null) order.add("shippingAddress", address.deepCopy());
        JsonObject stores = new JsonObject();
        List<JsonElement> near = new ArrayList<>();
        shop.shops(c).forEach(near::add);
        double[] at = s.geohash == null ? null : decodeGeohash(s.geohash);
        if (at != null) {
            near.sort(java.util.Comparator.comparingDouble(e -> Math.hypot(e.getAsJsonObject().get("latitude").getAsDouble() - at[0],
                    e.getAsJsonObject().get("longitude").getAsDouble() - at[1])));
            order.addProperty("geohash", s.geohash);
        }
        for (JsonElement e : near) {
            JsonObject st = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.add("id", st.get("id"));
            p.add("name", st.get("name"));
            p.add("line1", st.get("address"));
            p.add("fullFormat", st.get("address"));
            p.add("description", st.get("hours"));
            p.addProperty("geohash", encodeGeohash(st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble()));
            p.add("network", st.get("network"));
            p.addProperty("selected", s.pickupStoreId != null && s.pickupStoreId == st.get("id").getAsInt());
            stores.add(st.get("id").getAsString(), p);
        }
        order.add("pickupStores", stores);
        JsonObject methods = new JsonObject();
        for (JsonElement e : c.getAsJsonArray("paymentMethods")) {
            JsonObject pm = data.getAsJsonObject("paymentMethods").getAsJsonObject(e.getAsString());
            if (pm == null) continue;
            JsonObject o = new JsonObject();
            o.add("key", pm.get("key"));
            o.add("label", pm.get("label"));
            o.add("paymentMethodLabel", pm.get("label"));
            o.add("group", pm.get("group"));
            o.add("groupDisplayName", pm.get("label"));
            o.addProperty("allowed", true);
            o.addProperty("allowedByCoupon", true);
            o.add("requireBillingAddress", pm.get("requireBillingAddress"));
            methods.add(pm.get("key").getAsString(), o);
        }
        order.add("availablePaymentMethods", methods);
        String method = method(s, c);
        if (method != null) {
            order.addProperty("paymentMethod", method);
            order.addProperty("paymentMethodName", method);
        }
        if (s.quoteAddress != null) order.add("shippingQuote", s.quoteAddress.deepCopy());
        if (s.bin != null) order.addProperty("creditCardBinNumber", s.bin);
        if (s.hash != null) order.addProperty("creditCardHash", s.hash);
        JsonArray options = new JsonArray();
        double total = grand;
        if ("CreditCard".equals(method)) {
            for (JsonElement e : data.getAsJsonArray("installments")) {
                int n = e.getAsJsonObject().get("count").getAsInt();
                double rate = e.getAsJsonObject().get("rate").getAsDouble();
                double withInterest = Shop.round2(grand * (1 + rate * n));
                JsonObject o = new JsonObject();
                o.addProperty("installments", n);
                o.addProperty("amount", Shop.round2(withInterest / n));
                o.addProperty("total", withInterest);
                o.addProperty("totalInterest", Shop.round2(withInterest - grand));
                o.addProperty("interestFee", rate * 100);
                o.addProperty("label", n + (n == 1 ? " pago" : " cuotas"));
                o.addProperty("description", n + " x " + amount(c, withInterest / n));
                o.addProperty("paymentMethodName", "CreditCard");
                o.addProperty("selected", n == s.installments);
                options.add(o);
                if (n == s.installments) total = withInterest;
            }
        }
        order.add("installmentOptions", options);
        JsonObject customer = accounts == null ? null : accounts.customerOf(session);
        if (customer != null) order.add("savedCards", Accounts.cards(customer));
        // the customer's loyalty account (customer/loyalty/set-account) on the order's customer, as checkout's loyalty row
        // reads it, and the points the order earns: one for every ten of its total
        JsonObject loyalty = customer == null ? new JsonObject() : Accounts.child(customer, "loyalty");
        if (loyalty.has("accountNumber")) {
            JsonObject who = new JsonObject();
            who.add("loyaltyId", loyalty.get("accountNumber"));
            who.add("loyaltyProgram", loyalty.get("name"));
            order.add("customer", who);
        }
        if (order.has("grandTotal")) order.addProperty("loyaltyPointsAccrued", Math.floor(order.get("grandTotal").getAsDouble() / 10));
        if (order.has("couponCode")) {
            JsonObject coupon = new JsonObject();
            coupon.add("code", order.get("couponCode"));
            coupon.add("discount", order.get("couponDiscount"));
            coupon.addProperty("isActive", true);
            order.add("coupon", coupon);
        }
        order.addProperty("grandTotal", Shop.round2(total));
        double rate = c.get("taxRate").getAsDouble();
        order.addProperty("taxAmount", Shop.round2(total - total / (1 + rate)));
    }

    /** An amount written as the app writes the country's amounts: its separators and decimals ("1,380.30"; Colombia's "210.000"). */
    static String amount(JsonObject c, double value) {
        java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols();
        symbols.setDecimalSeparator(c.get("decimalPoint").getAsString().charAt(0));
        symbols.setGroupingSeparator(c.get("thousandsSeparator").getAsString().charAt(0));
        int precision = c.get("decimalPrecision").getAsInt();
        return new java.text.DecimalFormat(precision > 0 ? "#,##0." + "0".repeat(precision) : "#,##0", symbols).format(value);
    }

    /**
     * "order/place": with a shipping address or pickup store and a payment method chosen, hands the
     * session's address to placeOrder (which turns the cart into an order and empties it) and answers
     * a PlaceOrderResponseModel; a PayPal order answers the redirect to the stand-in's approval page.
     */
    synchronized Answer place(String session, JsonObject c, String base, JsonObject order,
                              java.util.function.Function<JsonObject, JsonObject> placeOrder) {
        State s = states.computeIfAbsent(session, k -> new State());
        if (order == null || order.getAsJsonObject("items").size() == 0) return error(400, "Tu carro está vacío");
        if (address(session) == null && s.pickupStoreId == null) return error(400, "Selecciona una dirección de envío o una tienda");
        if (s.paymentMethod == null) s.paymentMethod = method(s, c);
        if (s.paymentMethod == null) return error(400, "Selecciona un método de pago");
        JsonObject address = s.pickupStoreId != null ? shop(c, s.pickupStoreId).deepCopy() : address(session);
        // a pickup order's address carries its store as checkout shows it (pickupStore), where the order's detail reads it,
        // and the store's street and city as its line1, where the order's tracking reads it
        if (s.pickupStoreId != null) address.add("pickupStore", order.getAsJsonObject("pickupStores").get(String.valueOf(s.pickupStoreId)));
        if (s.pickupStoreId != null) address.add("line1", address.get("address"));
        JsonObject placed = placeOrder.apply(address == null ? null : address.deepCopy());
        if (placed == null) return error(400, "Tu carro está vacío");
        // the placed order keeps the checkout's totals: the chosen shipping method's fee (or the pickup's)
        placed.add("shippingAmount", order.get("shippingAmount"));
        placed.getAsJsonObject("shipping").add("amount", order.get("shippingAmount"));
        placed.add("grandTotal", order.get("grandTotal"));
        String number = placed.get("orderNumber").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", number);
        o.addProperty("completedOrderId", number);
        o.add("grandTotal", order.get("grandTotal"));
        o.addProperty("paymentMethod", s.paymentMethod);
        paypalRedirect(o, c, base);
        states.remove(session);
        return ok(o);
    }

    /** A PayPal order's answer (checkout's or Click & Buy's) is kept for the approval page and carries the redirect to it. */
    void paypalRedirect(JsonObject o, JsonObject c, String base) {
        String number = o.get("orderNumber").getAsString();
        if ("Paypal_Express_Checkout".equals(o.get("paymentMethod").getAsString())) {
            o.addProperty("currency", c.get("currency").getAsString());
            paypal.put(number, o);
            JsonObject redirect = new JsonObject();
            redirect.addProperty("target", base + "checkout/paypal/" + number);
            redirect.addProperty("method", "GET");
            JsonObject b = new JsonObject();
            b.addProperty("orderNumber", number);
            redirect.add("body", b);
            o.add("redirect", redirect);
        }
    }

    // ---- the PayPal approval page (a web page, not JSON: the app opens it in its web view) ----

    /**
     * The page for a GET of path, or null: "checkout/paypal/N" shows order N's total with a link that
     * approves it (to the return address the app's web view knows, "checkout/external-payment/
     * Paypal_Express_Checkout?token=EC-N") and one that cancels; the return address answers that the
     * payment was approved. No money moves: the approval is only kept on the order.
     */
    String page(String path, String query, String base) {
        if (path.startsWith("checkout/paypal/")) {
            JsonObject o = paypal.get(path.substring("checkout/paypal/".length()));
            if (o == null) return null;
            String number = o.get("orderNumber").getAsString();
            return "<html><body><h1>PayPal</h1><p>Pedido " + number + "</p><p>Total: " + o.get("grandTotal").getAsString()
                    + " " + o.get("currency").getAsString() + "</p>"
                    + "<a id=\"approve\" href=\"" + base + "checkout/external-payment/Paypal_Express_Checkout?token=EC-" + number + "\">Pagar</a> "
                    + "<a id=\"cancel\" href=\"" + base + "checkout/paypal-cancel/" + number + "\">Cancelar</a></body></html>";
        }
        if (path.equals("checkout/external-payment/Paypal_Express_Checkout") && query != null && query.startsWith("token=EC-")) {
            JsonObject o = paypal.get(query.substring("token=EC-".length()));
            if (o == null) return null;
            o.addProperty("approved", true);
            return "<html><body><p>Pago aprobado: pedido " + o.get("orderNumber").getAsString() + "</p></body></html>";
        }
        return null;
    }
}
