// Stand-in for the app's server, Click & Buy part: a signed-in customer's fast-lane set-up ("Click y
// compra": shipping address, a stored card or payment method, invoice data, shipping method), the options
// it may take, and the one-click quote that a product's detail shows once it is on and the order it places. Computed from the
// customer's addresses (Checkout), cards and invoice data (the data file), the store's payment methods and
// checkout.json's shipping methods; the set-up lives in memory per customer.
package stubs.backend;

import static stubs.backend.Answer.error;
import static stubs.backend.Answer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FastLane {

    private final Shop shop;
    private final Checkout checkout;
    private final AfterSale afterSale;
    /** The saved set-up of each customer that has registered one, by customer uuid. */
    private final Map<String, JsonObject> saved = new ConcurrentHashMap<>();

    private FastLane(Shop shop, Checkout checkout, AfterSale afterSale) {
        this.shop = shop;
        this.checkout = checkout;
        this.afterSale = afterSale;
    }

    static FastLane load(Shop shop, Checkout checkout, AfterSale afterSale) {
        return new FastLane(shop, checkout, afterSale);
    }

    private static JsonObject id(Integer id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static JsonObject holder(Integer id) {
        JsonObject o = new JsonObject();
        o.add("address", id(id));
        return o;
    }

    private static Integer idOf(JsonObject o, String name) {
        JsonElement h = o.get(name);
        if (h == null || !h.isJsonObject()) return null;
        JsonElement a = h.getAsJsonObject().has("address") ? h.getAsJsonObject().get("address") : h;
        if (!a.isJsonObject() || !a.getAsJsonObject().has("id") || a.getAsJsonObject().get("id").isJsonNull()) return null;
        return a.getAsJsonObject().get("id").getAsInt();
    }

    /** The customer's addresses, as the address endpoint gives them. */
    private JsonObject addresses(JsonObject c, String session) {
        return checkout.route("customer/addresses", new JsonObject(), c, session, "").body.getAsJsonObject();
    }

    private static Integer defaultAddress(JsonObject addresses, String flag) {
        Integer first = null;
        for (Map.Entry<String, JsonElement> e : addresses.entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            if (first == null) first = a.get("id").getAsInt();
            if (a.has(flag) && a.get(flag).getAsBoolean()) return a.get("id").getAsInt();
        }
        return first;
    }

    private static JsonObject card(JsonObject customer, Integer id) {
        if (id == null || !customer.has("cards")) return null;
        for (JsonElement e : customer.getAsJsonArray("cards")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static boolean hasInvoiceData(JsonObject customer, Integer id) {
        if (customer.has("invoiceData")) {
            for (JsonElement e : customer.getAsJsonArray("invoiceData")) if (e.getAsJsonObject().get("id").getAsInt() == id) return true;
        }
        return false;
    }

    private JsonObject paymentMethods(JsonObject c) {
        JsonObject out = new JsonObject();
        for (JsonElement e : c.getAsJsonArray("paymentMethods")) {
            JsonObject pm = checkout.data.getAsJsonObject("paymentMethods").getAsJsonObject(e.getAsString());
            if (pm == null) continue;
            JsonObject m = pm.deepCopy();
            m.addProperty("allowed", true);
            m.add("paymentMethodLabel", pm.get("label"));
            out.add(pm.get("key").getAsString(), m);
        }
        return out;
    }

    /** A set-up on the customer's default shipping and billing addresses, with no invoice data. */
    private JsonObject fresh(JsonObject c, String session, JsonElement payment, JsonElement shipment, boolean enabled, boolean registered) {
        JsonObject addresses = addresses(c, session);
        JsonObject s = new JsonObject();
        s.add("shipping", holder(defaultAddress(addresses, "defaultShipping")));
        s.add("billingAddress", holder(defaultAddress(addresses, "defaultBilling")));
        s.add("invoice", holder(null));
        JsonObject p = new JsonObject();
        p.add("method", payment);
        s.add("payment", p);
        JsonObject m = new JsonObject();
        m.add("method", shipment);
        s.add("shipment", m);
        s.addProperty("enabled", enabled);
        s.addProperty("registered", registered);
        return s;
    }

    /** The customer's saved set-up, or the one the data file gives the customer (its payment and shipping method); null while none. */
    private JsonObject setUp(JsonObject customer, JsonObject c, String session) {
        JsonObject s = saved.get(session);
        JsonObject given = customer.has("fastLane") ? customer.getAsJsonObject("fastLane") : null;
        if (s != null || given == null) return s;
        s = fresh(c, session, given.get("payment"), given.get("shipment"), given.get("enabled").getAsBoolean(), true);
        saved.put(session, s);
        return s;
    }

    /** The customer's set-up with the customer's cards: the saved one, else an unregistered one with no payment or shipping method yet. */
    private JsonObject configuration(JsonObject customer, JsonObject c, String session) {
        JsonObject s = setUp(customer, c, session);
        JsonObject out = s != null ? s.deepCopy() : fresh(c, session, new JsonPrimitive(""), new JsonPrimitive(""), false, false);
        JsonObject who = new JsonObject();
        who.add("cards", customer.has("cards") ? customer.getAsJsonArray("cards").deepCopy() : new JsonArray());
        out.add("customer", who);
        return out;
    }

    /**
     * A set-up the app sends: its shipping address, invoice data and card must be the customer's (a
     * card not past its month of expiry), and its payment and shipping methods the store's.
     */
    private String check(JsonObject f, JsonObject customer, JsonObject c, String session) {
        Integer shipping = idOf(f, "shipping");
        if (shipping == null || !addresses(c, session).has(String.valueOf(shipping))) return "Selecciona una dirección de envío válida";
        Integer invoice = idOf(f, "invoice");
        if (invoice != null && !hasInvoiceData(customer, invoice)) return "Selecciona datos de facturación válidos";
        JsonObject payment = f.has("payment") && f.get("payment").isJsonObject() ? f.getAsJsonObject("payment") : new JsonObject();
        String method = Shop.str(payment, "method");
        if (method == null || !paymentMethods(c).has(method)) return "Selecciona un método de pago válido";
        if (method.equals("CreditCard") && idOf(payment, "creditCard") != null) {
            JsonObject card = card(customer, idOf(payment, "creditCard"));
            if (card == null) return "Selecciona una tarjeta válida";
            if (Shop.str(card, "expirationDate").compareTo(YearMonth.now().toString()) < 0) return "La tarjeta terminada en " + Shop.str(card, "lastDigits") + " está vencida";
        }
        String shipment = f.has("shipment") && f.get("shipment").isJsonObject() ? Shop.str(f.getAsJsonObject("shipment"), "method") : null;
        if (shipment == null || checkout.shippingMethod(shipment) == null) return "Selecciona un método de envío válido";
        return null;
    }

    /** Answers the fast-lane endpoints of a signed-in customer, or null for a path that is none of them. */
    synchronized Answer route(String path, JsonObject body, JsonObject customer, JsonObject c, String session, String base) {
        if (!path.startsWith("customer/fast-lane/") && !path.startsWith("order/fast-lane")) return null;
        if (customer == null) return error(401, "Inicia sesión para continuar");
        switch (path) {
            case "customer/fast-lane/configuration": {
                JsonObject o = new JsonObject();
                o.add("fastLaneConfiguration", configuration(customer, c, session));
                return ok(o);
            }
            case "customer/fast-lane/available-options": {
                JsonObject payment = new JsonObject();
                payment.add("paymentMethods", paymentMethods(c));
                JsonArray shipping = new JsonArray();
                for (JsonElement e : checkout.data.getAsJsonArray("shippingMethods")) {
                    JsonObject sm = e.getAsJsonObject();
                    JsonObject option = new JsonObject();
                    option.add("name", sm.get("name"));
                    option.addProperty("description", "Llega en " + sm.get("days").getAsInt() + " días hábiles");
                    JsonObject o = new JsonObject();
                    o.add("method", sm.get("key"));
                    o.add("option", option);
                    o.addProperty("selected", String.valueOf(shipping.size() == 0));
                    shipping.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("paymentOptions", payment);
                o.add("shippingOptions", shipping);
                return ok(o);
            }
            case "customer/fast-lane/configuration/update": {
                JsonObject f = body.has("fastLaneConfiguration") ? body.getAsJsonObject("fastLaneConfiguration") : new JsonObject();
                Integer who = idOf(f, "customerId");
                if (who == null || who != customer.get("id").getAsInt()) return error(403, "No puedes cambiar la configuración de otro cliente");
                boolean enabled = f.has("enabled") && f.get("enabled").getAsBoolean();
                // switching it off keeps the last set-up without checking it again
                if (enabled || setUp(customer, c, session) == null) {
                    String problem = check(f, customer, c, session);
                    if (problem != null) return error(400, problem);
                }
                JsonObject s = new JsonObject();
                for (String k : new String[] {"shipping", "billingAddress", "invoice", "payment", "shipment"}) s.add(k, f.get(k));
                s.addProperty("enabled", enabled);
                s.addProperty("registered", true);
                saved.put(session, s);
                return ok(new JsonObject());
            }
            case "order/fast-lane-place":
                return place(body, customer, c, session, base);
            default:
                return quote(Shop.str(body, "sku"), customer, c, session);
        }
    }

    /** Whether a product's detail offers the customer's Click & Buy: the store has it and the customer turned it on. */
    synchronized boolean available(JsonObject customer, JsonObject c, String session, JsonObject storeSettings) {
        JsonObject store = storeSettings.getAsJsonObject("store");
        if (customer == null || !store.has("fastLaneEnabled") || !store.get("fastLaneEnabled").getAsBoolean()) return false;
        JsonObject s = setUp(customer, c, session);
        return s != null && s.get("enabled").getAsBoolean();
    }

    /** "order/fast-lane": the one-click order of that product with the set-up's address and shipping method. */
    private Answer quote(String sku, JsonObject customer, JsonObject c, String session) {
        JsonObject p = sku == null ? null : shop.product(sku);
        JsonObject s = setUp(customer, c, session);
        JsonObject messages = new JsonObject();
        JsonArray errors = new JsonArray();
        if (p == null) errors.add("Producto no encontrado");
        else if (s == null || !s.get("enabled").getAsBoolean()) errors.add("Activa Click y compra para comprar en un paso");
        messages.add("errors", errors);
        messages.add("warnings", new JsonArray());
        JsonObject model = new JsonObject();
        model.add("error", messages);
        if (errors.size() > 0) return ok(model);
        JsonObject address = addresses(c, session).getAsJsonObject(String.valueOf(idOf(s, "shipping")));
        JsonObject sm = checkout.shippingMethod(Shop.str(s.getAsJsonObject("shipment"), "method"));
        double price = shop.price(c, p.get("price").getAsDouble());
        double fee = fee(c, price, sm);
        JsonObject q = new JsonObject();
        q.add("shippingMethod", sm.get("key"));
        q.add("name", sm.get("name"));
        q.addProperty("fee", fee);
        q.addProperty("freeShipping", fee == 0);
        q.addProperty("estimatedDeliveryDate", LocalDate.now().plusDays(sm.get("days").getAsInt()).toString());
        q.addProperty("selected", true);
        JsonObject order = new JsonObject();
        order.add("shippingAddress", address);
        order.add("shippingQuote", q);
        order.addProperty("grandTotal", Shop.round2(price + fee));
        model.add("order", order);
        return ok(model);
    }

    /** The shipping method's fee on that amount: none from the store's free-shipping amount on. */
    private static double fee(JsonObject c, double amount, JsonObject sm) {
        return amount >= c.get("freeShippingFrom").getAsDouble() ? 0 : Shop.round2(c.get("shippingFee").getAsDouble() * sm.get("feeFactor").getAsDouble());
    }

    /**
     * "order/fast-lane-place": places the one-click order of a variant's sku and quantity as the set-up
     * (checked again as when saved) gives it: its address, shipping method and payment method; the order
     * is kept among the customer's orders, the cart stays as it is; a PayPal order answers checkout's
     * redirect to the stand-in's approval page.
     */
    private Answer place(JsonObject body, JsonObject customer, JsonObject c, String session, String base) {
        String sku = Shop.str(body, "fast-lane-sku");
        JsonObject q = quote(sku, customer, c, session).body.getAsJsonObject();
        JsonArray errors = q.getAsJsonObject("error").getAsJsonArray("errors");
        if (errors.size() > 0) return error(400, errors.get(0).getAsString());
        JsonObject s = setUp(customer, c, session);
        String problem = check(s, customer, c, session);
        if (problem != null) return error(400, problem);
        JsonObject v = shop.variant(shop.product(sku), sku);
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 1;
        if (v == null || v.get("stock").getAsInt() < quantity) return error(400, "Producto agotado");
        JsonObject order = shop.order(Map.of(sku, quantity), c, base, null).getAsJsonObject("order");
        double fee = fee(c, order.get("subTotal").getAsDouble(), checkout.shippingMethod(Shop.str(s.getAsJsonObject("shipment"), "method")));
        order.addProperty("shippingAmount", fee);
        order.addProperty("grandTotal", Shop.round2(order.get("subTotal").getAsDouble() + fee));
        String method = Shop.str(s.getAsJsonObject("payment"), "method");
        JsonObject placed = afterSale.placeOrder(session, c, order, method, q.getAsJsonObject("order").getAsJsonObject("shippingAddress"),
                checkout.shippingMethod(Shop.str(s.getAsJsonObject("shipment"), "method")).get("days").getAsInt());
        JsonObject o = new JsonObject();
        o.add("orderNumber", placed.get("orderNumber"));
        o.add("completedOrderId", placed.get("orderNumber"));
        o.add("grandTotal", order.get("grandTotal"));
        o.addProperty("paymentMethod", method);
        checkout.paypalRedirect(o, c, base);
        return ok(o);
    }
}
