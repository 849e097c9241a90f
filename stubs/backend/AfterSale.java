// Stand-in for the app's server, after-sale part: orders placed (list, detail, tracking), item returns and
// refund coupons, customer coupons and the cart coupon, wish lists (favorites and collections) and the
// daily check-in campaigns of the store settings. Computed from stubs/backend/aftersale.json, the shop's products and what the
// app sends; state lives in memory per session (X-GALNEVIK-ID).
package stubs.backend;

import static stubs.backend.Answer.error;
import static stubs.backend.Answer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AfterSale {

    private static final int ORDERS_PAGE = 10;

    private final Shop shop;
    private final JsonObject data;
    private final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();
    private final Map<String, String> cartCoupon = new ConcurrentHashMap<>();
    /** The last cart answer per session; checkout's decorate fills in its payment method after discount() saw it. */
    private final Map<String, JsonObject> lastCart = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> earnedCoupons = new ConcurrentHashMap<>();
    private final Map<String, LinkedHashMap<Integer, JsonObject>> wishLists = new ConcurrentHashMap<>();
    private final Map<String, LinkedHashSet<String>> checkIns = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(2000001);
    private final AtomicInteger nextList = new AtomicInteger(1);
    private final long startedAt = System.currentTimeMillis();

    AfterSale(Shop shop, JsonObject data) {
        this.shop = shop;
        this.data = data;
    }

    static AfterSale load(Shop shop) throws IOException {
        return new AfterSale(shop, Shop.json("aftersale.json"));
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }



    private static final Pattern ORDER = Pattern.compile("customer/order/([0-9]+)");
    private static final Pattern TRACKING = Pattern.compile("customer/order/([0-9]+)/tracking");
    private static final Pattern REFUND = Pattern.compile("customer/([0-9]+)/([^/]+)/(refund-information|refund)");
    private static final Pattern WISH_LIST = Pattern.compile("customer/wish-list/(?:(edit|delete|add-product|remove-product|set-default)/)?([0-9]+)");

    /** The after-sale endpoints; null where the path is not one of them. */
    Answer route(String path, JsonObject body, JsonObject c, String session, String base) {
        switch (path) {
            case "customer/order":
                return ok(orderList(session, (int) num(body, "page", 1)));
            case "store/item-return-configuration": {
                JsonObject o = new JsonObject();
                o.add("reasons", data.get("returnReasons").deepCopy());
                o.add("actions", data.get("returnActions").deepCopy());
                return ok(o);
            }
            case "customer/order/item-return":
                return itemReturn(session, body);
            case "customer/coupon":
                return ok(coupons(session, c));
            case "order/apply-coupon":
                return applyCoupon(session, c, base, Shop.str(body, "coupon", "code"));
            case "order/remove-coupon":
                cartCoupon.remove(session);
                return ok(cartWithCoupon(session, c, base));
            case "customer/wish-lists":
                return ok(wishListsOf(session, c, base));
            case "customer/wish-list/create":
                return saveWishList(session, null, body, c, base);
            case "sales-rule-campaign/subscription":
                return campaign(session, c, body, false);
            case "sales-rule-campaign/event":
                return campaign(session, c, body, true);
            case "catalog/personalized-feed":
                return ok(feed(c, base, body));
            case "customer/bank-transfer-orders-pending-list":
                return ok(pendingTransfers(session));
            case "customer/bank-transfer-confirmation":
                return confirmTransfer(session, body);
            default:
                break;
        }
        Matcher m;
        if ((m = TRACKING.matcher(path)).matches()) {
            JsonObject o = order(session, m.group(1));
            return o == null ? error(404, "Pedido no encontrado") : ok(tracking(o));
        }
        if ((m = ORDER.matcher(path)).matches()) {
            JsonObject o = order(session, m.group(1));
            return o == null ? error(404, "Pedido no encontrado") : ok(o);
        }
        if ((m = REFUND.matcher(path)).matches()) {
            return refund(session, m.group(1), m.group(2), m.group(3).equals("refund"), body);
        }
        if ((m = WISH_LIST.matcher(path)).matches()) {
            return wishList(session, m.group(1), Integer.parseInt(m.group(2)), body, c, base);
        }
        return null;
    }

    static double num(JsonObject o, String key, double dflt) {
        String s = Shop.str(o, key);
        try {
            return s == null ? dflt : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---- orders ----

    List<JsonObject> ordersOf(String session) {
        return orders.computeIfAbsent(session, k -> new ArrayList<>());
    }

    JsonObject order(String session, String number) {
        synchronized (this) {
            for (JsonObject o : ordersOf(session)) if (o.get("orderNumber").getAsString().equals(number)) return o;
        }
        return null;
    }

    /**
     * Turns the session's cart (with its applied coupon) into a placed order, empties the cart and
     * returns the order (OrderListItem shape). Null when the cart is empty. For the checkout's
     * "order/place".
     */
    synchronized JsonObject placeOrder(String session, JsonObject c, String base, JsonObject shippingAddress, int days) {
        // The checkout's last cart answer holds its payment method; read before cartWithCoupon replaces it.
        JsonObject seen = lastCart.get(session);
        JsonObject o = placeOrder(session, c, cartWithCoupon(session, c, base).getAsJsonObject("order"),
                seen == null ? null : Shop.str(seen.getAsJsonObject("order"), "paymentMethod"), shippingAddress, days);
        if (o == null) return null;
        spend(session, o.get("couponCode").getAsString(), o.get("couponDiscount").getAsDouble());
        shop.cart(session).clear();
        cartCoupon.remove(session);
        return o;
    }

    /** What an order took of the customer's own coupon of that code (a won voucher, a refund coupon) is spent: its amount left falls by that much. */
    private void spend(String session, String code, double taken) {
        for (JsonObject k : earnedCoupons.getOrDefault(session, new ArrayList<>()))
            if (k.get("code").getAsString().equals(code)) k.addProperty("spent", (k.has("spent") ? k.get("spent").getAsDouble() : 0.0) + taken);
        for (JsonObject ord : ordersOf(session)) for (JsonElement e : ord.getAsJsonArray("refundCoupons")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("code").getAsString().equals(code)) continue;
            r.addProperty("availableAmount", Shop.round2(r.get("availableAmount").getAsDouble() - taken));
            // a refund coupon with nothing left can no longer be used or refunded
            if (r.get("availableAmount").getAsDouble() <= 0) r.addProperty("refundable", false);
        }
    }

    /** Keeps an order of cart's lines (an OrderModel's order) paid by method, due days on (its shipping method's quote), among the session's orders; null without lines. */
    synchronized JsonObject placeOrder(String session, JsonObject c, JsonObject cart, String method, JsonObject shippingAddress, int days) {
        if (cart.getAsJsonObject("items").size() == 0) return null;
        String number = String.valueOf(nextOrder.getAndIncrement());
        long now = System.currentTimeMillis();
        JsonObject address = shippingAddress != null ? shippingAddress.deepCopy() : new JsonObject();
        JsonObject items = new JsonObject();
        String image = null;
        for (Map.Entry<String, JsonElement> e : cart.getAsJsonObject("items").entrySet()) {
            JsonObject it = e.getValue().getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("sku", e.getKey());
            line.add("name", it.get("name"));
            line.add("slug", it.get("slug"));
            line.add("image", it.get("image"));
            line.add("quantity", it.get("quantity"));
            line.add("paidPrice", it.get("paidPrice"));
            line.add("unitPaidPrice", it.get("unitPrice"));
            line.addProperty("orderNumber", number);
            line.addProperty("status", "processing");
            line.addProperty("statusUpdatedAt", date(now));
            line.addProperty("allowReturn", true);
            line.addProperty("showStatus", true);
            line.addProperty("imported", false);
            line.addProperty("expectedDeliveryDate", date(now + days * 86400000L));
            if (image == null) image = it.get("image").getAsString();
            JsonArray one = new JsonArray();
            one.add(line);
            items.add(e.getKey(), one);
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("number", 1);
        pack.addProperty("orderNumber", number);
        pack.add("items", items);
        pack.addProperty("status", "processing");
        pack.addProperty("shipmentStatus", "preparing");
        pack.addProperty("friendlyStatus", "En preparación");
        pack.addProperty("descriptionStatus", "Estamos preparando tu pedido");
        pack.addProperty("progressStep", "1");
        pack.addProperty("allowTracking", true);
        pack.addProperty("allowReturn", true);
        pack.addProperty("expectedDeliveryDate", date(now + days * 86400000L));
        pack.addProperty("updatedDeliveryDate", date(now + days * 86400000L));
        pack.addProperty("deliveredAt", date(now + days * 86400000L));
        pack.addProperty("expectedDeliveryDateRange", LocalDate.now().plusDays(days - 2) + " - " + LocalDate.now().plusDays(days));
        JsonArray packages = new JsonArray();
        packages.add(pack);
        JsonObject shipping = new JsonObject();
        shipping.add("address", address);
        shipping.add("amount", cart.get("shippingAmount"));
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", number);
        o.addProperty("orderId", Integer.parseInt(number));
        o.addProperty("customer", session);
        o.addProperty("createdAt", date(now));
        o.add("subTotal", cart.get("subTotal"));
        o.add("grandTotal", cart.get("grandTotal"));
        o.add("shippingAmount", cart.get("shippingAmount"));
        o.addProperty("couponCode", cart.has("couponCode") ? cart.get("couponCode").getAsString() : "");
        o.addProperty("couponDiscount", cart.has("couponDiscount") ? cart.get("couponDiscount").getAsDouble() : 0.0);
        JsonObject payment = new JsonObject();
        JsonObject pm = new JsonObject();
        pm.addProperty("name", method);
        JsonObject known = checkoutMethod(method);
        pm.addProperty("label", known == null ? method : Shop.str(known, "label"));
        payment.add("paymentMethod", pm);
        o.add("payment", payment);
        o.addProperty("cartRuleDiscount", 0.0);
        o.addProperty("imageURL", image);
        o.addProperty("installments", 1);
        // InvoiceDataModel: an order can be invoiced where the store invoices (store settings' invoicingEnabled).
        boolean invoicing = shop.storeSettings(c).getAsJsonObject("store").get("invoicingEnabled").getAsBoolean();
        o.addProperty("invoiceAvailable", invoicing);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("available", invoicing);
        invoice.addProperty("requested", false);
        o.add("invoice", invoice);
        o.addProperty("mustCancelEntireOrder", false);
        o.addProperty("orderType", 0);
        o.add("shipping", shipping);
        o.add("billingAddress", address.deepCopy());
        o.add("packages", packages);
        o.add("refundCoupons", new JsonArray());
        ordersOf(session).add(0, o);
        return o;
    }

    private synchronized JsonObject orderList(String session, int page) {
        List<JsonObject> all = ordersOf(session);
        int pages = Math.max(1, (all.size() + ORDERS_PAGE - 1) / ORDERS_PAGE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * ORDERS_PAGE; i >= 0 && i < all.size() && i < page * ORDERS_PAGE; i++) list.add(all.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("pageCount", pages);
        out.addProperty("ordersFound", all.size());
        out.add("orders", list);
        out.add("contest", null);
        return out;
    }

    /** OrderTracking per package: the events so far, from the order's own dates. */
    private JsonArray tracking(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement pe : o.getAsJsonArray("packages")) {
            JsonObject p = pe.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("preparingShipment", p.get("friendlyStatus").getAsString());
            t.addProperty("trackingCode", "TRK" + o.get("orderNumber").getAsString() + "-" + p.get("number").getAsInt());
            t.addProperty("carrier", "Paquetería");
            t.add("updatedAt", o.get("createdAt"));
            t.addProperty("showTrackingInformation", p.get("allowTracking").getAsBoolean());
            JsonArray events = new JsonArray();
            JsonObject created = new JsonObject();
            created.addProperty("code", "created");
            created.addProperty("description", "Pedido recibido");
            created.add("createdAt", o.get("createdAt"));
            created.addProperty("position", 1);
            events.add(created);
            JsonObject preparing = new JsonObject();
            preparing.addProperty("code", p.get("status").getAsString());
            preparing.add("description", p.get("descriptionStatus"));
            preparing.add("createdAt", o.get("createdAt"));
            preparing.addProperty("position", 2);
            events.add(preparing);
            t.add("events", events);
            JsonArray items = new JsonArray();
            boolean first = true;
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("items").entrySet()) {
                for (JsonElement le : e.getValue().getAsJsonArray()) {
                    JsonObject l = le.getAsJsonObject();
                    JsonObject i = new JsonObject();
                    JsonObject prod = shop.product(l.get("sku").getAsString());
                    i.add("configSku", prod == null ? l.get("sku") : prod.get("sku"));
                    i.add("simpleSku", l.get("sku"));
                    i.add("name", l.get("name"));
                    i.add("slug", l.get("slug"));
                    i.add("image", l.get("image"));
                    i.add("quantity", l.get("quantity"));
                    i.addProperty("firstItem", first);
                    first = false;
                    items.add(i);
                }
            }
            t.add("items", items);
            out.add(t);
        }
        return out;
    }

    // ---- returns and refund coupons ----

    private static JsonObject option(JsonArray options, int id) {
        for (JsonElement e : options) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private synchronized Answer itemReturn(String session, JsonObject body) {
        String number = Shop.str(body, "orderNumber");
        String sku = Shop.str(body, "sku");
        JsonObject o = number == null ? null : order(session, number);
        if (o == null) return error(404, "Pedido no encontrado");
        JsonObject line = null;
        for (JsonElement pe : o.getAsJsonArray("packages")) {
            JsonArray l = pe.getAsJsonObject().getAsJsonObject("items").getAsJsonArray(sku == null ? "" : sku);
            if (l != null) line = l.get(0).getAsJsonObject();
        }
        if (line == null) return error(400, "El producto no está en el pedido");
        if (!line.get("allowReturn").getAsBoolean()) return error(400, "Este producto ya tiene una devolución");
        JsonObject reason = option(data.getAsJsonArray("returnReasons"), (int) num(body, "reason", 0));
        JsonObject action = option(data.getAsJsonArray("returnActions"), (int) num(body, "action", 0));
        if (reason == null || action == null) return error(400, "Elige el motivo y la solución de la devolución");
        int quantity = (int) num(body, "quantity", 1);
        if (quantity < 1 || quantity > line.get("quantity").getAsInt()) return error(400, "Cantidad no válida");
        long now = System.currentTimeMillis();
        line.addProperty("status", "return_requested");
        line.addProperty("statusUpdatedAt", date(now));
        line.add("returnType", action.get("label"));
        line.addProperty("returnDate", LocalDate.now().toString());
        line.addProperty("allowReturn", false);
        // an exchange (action 2) sends another product: only a refund (action 1) is paid back as a refund coupon
        if (action.get("id").getAsInt() != 1) return new Answer(200, new JsonObject());
        JsonObject returned = line.deepCopy();
        returned.addProperty("quantity", quantity);
        // what was paid for the units returned: their price less their share of the order's coupon (in proportion to their value among the order's lines)
        double amount = Shop.round2(line.get("unitPaidPrice").getAsDouble() * quantity * (1 - o.get("couponDiscount").getAsDouble() / o.get("subTotal").getAsDouble()));
        JsonObject refund = new JsonObject();
        JsonArray items = new JsonArray();
        items.add(returned);
        refund.addProperty("code", "DEV" + number + "-" + (o.getAsJsonArray("refundCoupons").size() + 1));
        refund.add("items", items);
        refund.addProperty("status", "from_return");
        refund.addProperty("friendlyStatus", "Devolución solicitada");
        refund.add("returnReason", reason.get("label"));
        refund.addProperty("requestedAt", LocalDate.now().toString());
        refund.addProperty("originalAmount", amount);
        refund.addProperty("availableAmount", amount);
        refund.addProperty("refundable", true);
        refund.addProperty("requiresRefundInformation", true);
        refund.addProperty("refundLimitDate", LocalDate.now().plusDays(30) + "T23:59:59");
        refund.addProperty("comment", Shop.str(body, "comment"));
        o.getAsJsonArray("refundCoupons").add(refund);
        return new Answer(200, new JsonObject());
    }

    private JsonObject refundCoupon(String session, String number, String code) {
        JsonObject o = order(session, number);
        if (o == null) return null;
        for (JsonElement e : o.getAsJsonArray("refundCoupons")) if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        return null;
    }

    private synchronized Answer refund(String session, String number, String code, boolean request, JsonObject body) {
        JsonObject r = refundCoupon(session, number, code);
        if (r == null) return error(404, "Cupón no encontrado");
        if (!request) {
            JsonObject out = new JsonObject();
            JsonArray methods = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("refundMethods")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject k = new JsonObject();
                k.add("name", m.get("name"));
                k.add("label", m.get("label"));
                k.add("form", m.get("form"));
                methods.add(k);
            }
            out.add("refundMethods", methods);
            out.add("requiresRefundInformation", r.get("requiresRefundInformation"));
            return ok(out);
        }
        if (!r.get("refundable").getAsBoolean()) return error(400, "Este cupón ya fue reembolsado");
        JsonObject method = null;
        String name = Shop.str(body, "method", "refundMethod", "name");
        for (JsonElement e : data.getAsJsonArray("refundMethods")) if (e.getAsJsonObject().get("name").getAsString().equals(name)) method = e.getAsJsonObject();
        // The app sends its method's form values only: the method is the first whose fields they fill.
        for (JsonElement e : data.getAsJsonArray("refundMethods")) if (method == null && missing(e.getAsJsonObject(), body) == null) method = e.getAsJsonObject();
        if (method == null && data.getAsJsonArray("refundMethods").size() > 0) method = data.getAsJsonArray("refundMethods").get(0).getAsJsonObject();
        String lacking = method == null ? null : missing(method, body);
        if (lacking != null) return error(400, "Falta el dato: " + lacking);
        r.addProperty("refundable", false);
        r.addProperty("requiresRefundInformation", false);
        r.addProperty("status", "refunded");
        r.addProperty("friendlyStatus", "Reembolsado");
        r.addProperty("refundedAt", LocalDate.now().toString());
        r.addProperty("availableAmount", 0.0);
        return new Answer(200, new JsonObject());
    }

    /** The first of a refund method's fields that the body leaves empty, or null. */
    private static String missing(JsonObject method, JsonObject body) {
        for (JsonElement f : method.getAsJsonArray("fields")) {
            String v = Shop.str(body, f.getAsString());
            if (v == null || v.trim().isEmpty()) return f.getAsString();
        }
        return null;
    }

    // ---- bank transfers ----

    /** The checkout's payment methods (checkout.json), read once: a method of group "bank" is paid by bank transfer. */
    private JsonObject paymentMethods;

    private boolean paidByTransfer(JsonObject o) {
        JsonObject pm = checkoutMethod(Shop.str(o.getAsJsonObject("payment").getAsJsonObject("paymentMethod"), "name"));
        return pm != null && "bank".equals(Shop.str(pm, "group"));
    }

    /** The checkout's payment method of a key, or null. */
    private synchronized JsonObject checkoutMethod(String key) {
        if (paymentMethods == null) {
            try {
                paymentMethods = Shop.json("checkout.json").getAsJsonObject("paymentMethods");
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        for (Map.Entry<String, JsonElement> e : paymentMethods.entrySet()) {
            JsonObject pm = e.getValue().getAsJsonObject();
            if (pm.get("key").getAsString().equals(key)) return pm;
        }
        return null;
    }

    /** CustomerBankTransferOrdersPendingResponse list: the session's orders paid by bank transfer whose transfer is not confirmed yet. */
    private synchronized JsonArray pendingTransfers(String session) {
        JsonArray out = new JsonArray();
        for (JsonObject o : ordersOf(session)) {
            if (o.has("transferConfirmed") || !paidByTransfer(o)) continue;
            int count = 0;
            for (JsonElement p : o.getAsJsonArray("packages"))
                for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().getAsJsonObject("items").entrySet())
                    for (JsonElement line : e.getValue().getAsJsonArray()) count += line.getAsJsonObject().get("quantity").getAsInt();
            JsonObject k = new JsonObject();
            k.add("id", o.get("orderId"));
            k.add("orderNumber", o.get("orderNumber"));
            k.add("purchaseDate", o.get("createdAt"));
            k.add("grandTotal", o.get("grandTotal"));
            JsonArray status = new JsonArray();
            status.add("pending_payment");
            k.add("status", status);
            k.addProperty("productCount", count);
            out.add(k);
        }
        return out;
    }

    /** "customer/bank-transfer-confirmation": the form's chosen orders (ids) that are pending get the transfer's date and reference. */
    private synchronized Answer confirmTransfer(String session, JsonObject body) {
        JsonObject form = body != null && body.has("bank_transfer_confirmation") && body.get("bank_transfer_confirmation").isJsonObject()
                ? body.getAsJsonObject("bank_transfer_confirmation") : null;
        JsonElement chosen = form == null ? null : form.get("orders");
        List<String> ids = new ArrayList<>();
        if (chosen != null && chosen.isJsonArray()) for (JsonElement e : chosen.getAsJsonArray()) ids.add(e.getAsString());
        else if (chosen != null && chosen.isJsonObject()) for (Map.Entry<String, JsonElement> e : chosen.getAsJsonObject().entrySet()) ids.add(e.getValue().getAsString());
        else if (chosen != null && chosen.isJsonPrimitive()) ids.add(chosen.getAsString());
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject o : ordersOf(session))
            if (ids.contains(o.get("orderId").getAsString()) && !o.has("transferConfirmed") && paidByTransfer(o)) hit.add(o);
        if (hit.isEmpty()) return error(400, "Selecciona un pedido pendiente de pago");
        for (JsonObject o : hit) {
            JsonObject confirmed = form.deepCopy();
            confirmed.remove("orders");
            o.add("transferConfirmed", confirmed);
        }
        return new Answer(200, new JsonObject());
    }

    // ---- coupons ----

    private JsonObject shopCoupon(String code) {
        if (code == null) return null;
        for (JsonElement e : data.getAsJsonArray("coupons")) if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        return null;
    }

    /** The coupon of a code that the session is shown as having and can still use (as coupons() lists it: amounts in the country's money), or null. */
    private JsonObject coupon(String session, JsonObject c, String code) {
        for (JsonElement e : coupons(session, c)) {
            JsonObject k = e.getAsJsonObject();
            if (code != null && k.get("code").getAsString().equalsIgnoreCase(code.trim()) && k.get("isActive").getAsBoolean()) return k;
        }
        return null;
    }

    /** CustomerCouponResponse list: the shop's coupons, the vouchers earned and the refund coupons of the orders. */
    private synchronized JsonArray coupons(String session, JsonObject c) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("coupons")) all.add(e.getAsJsonObject());
        all.addAll(earnedCoupons.getOrDefault(session, new ArrayList<>()));
        for (JsonObject k : all) {
            JsonObject o = new JsonObject();
            o.add("code", k.get("code"));
            o.add("campaignName", k.get("campaignName"));
            long from = k.has("from") ? k.get("from").getAsLong() : startedAt;
            o.addProperty("validFrom", date(from));
            o.addProperty("validUntil", date(from + k.get("days").getAsLong() * 86400000L));
            o.add("discountType", k.get("discountType"));
            double amount = shop.price(c, k.get("amount").getAsDouble());
            // a won voucher is spent by the orders it paid (in the country's money); the shop's own coupons are not
            double left = Shop.round2(amount - (k.has("spent") ? k.get("spent").getAsDouble() : 0.0));
            o.addProperty("isActive", !k.has("spent") || left > 0);
            o.addProperty("amount", amount);
            o.addProperty("amountAvailable", left);
            o.addProperty("discountPercentage", k.has("discountPercentage") ? k.get("discountPercentage").getAsDouble() : 0.0);
            o.addProperty("orderNumber", "");
            o.addProperty("isRefundableAutomaticVoucher", false);
            o.addProperty("isRefunded", false);
            o.addProperty("showRequestRefund", false);
            out.add(o);
        }
        for (JsonObject ord : ordersOf(session)) {
            for (JsonElement e : ord.getAsJsonArray("refundCoupons")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("code", r.get("code"));
                o.addProperty("campaignName", "Devolución " + ord.get("orderNumber").getAsString());
                o.addProperty("validFrom", date(System.currentTimeMillis()));
                o.add("validUntil", r.get("refundLimitDate"));
                o.addProperty("discountType", "fixed");
                o.addProperty("isActive", r.get("refundable").getAsBoolean());
                o.add("amount", r.get("originalAmount"));
                o.add("amountAvailable", r.get("availableAmount"));
                o.addProperty("discountPercentage", 0.0);
                o.add("orderNumber", ord.get("orderNumber"));
                o.addProperty("isRefundableAutomaticVoucher", true);
                o.addProperty("isRefunded", r.has("refundedAt"));
                o.addProperty("showRequestRefund", r.get("refundable").getAsBoolean());
                out.add(o);
            }
        }
        return out;
    }

    /** The cart (OrderModel) with the session's coupon taken off its totals. */
    synchronized JsonObject cartWithCoupon(String session, JsonObject c, String base) {
        JsonObject model = shop.order(session, c, base, null);
        discount(session, c, model);
        return model;
    }

    /** Takes the session's coupon off an OrderModel's totals (once), for every cart answer. */
    synchronized void discount(String session, JsonObject c, JsonObject model) {
        JsonObject info = model.has("order") && model.get("order").isJsonObject() ? model.getAsJsonObject("order") : null;
        if (info != null) lastCart.put(session, model);
        JsonObject k = coupon(session, c, cartCoupon.get(session));
        if (info == null || k == null || !info.has("subTotal") || info.has("couponCode")) return;
        double sub = info.get("subTotal").getAsDouble();
        // as applyCoupon, a cart under the shop coupon's minimum purchase gets no discount from it
        JsonObject rules = shopCoupon(k.get("code").getAsString());
        if (rules != null && sub < shop.price(c, rules.get("minimum").getAsDouble())) return;
        double discount = k.get("discountType").getAsString().equals("percent")
                ? Shop.round2(sub * k.get("discountPercentage").getAsDouble() / 100.0)
                : Math.min(sub, k.get("amountAvailable").getAsDouble());
        info.add("couponCode", k.get("code"));
        info.addProperty("couponDiscount", discount);
        info.addProperty("grandTotal", Shop.round2(info.get("grandTotal").getAsDouble() - discount));
    }

    private synchronized Answer applyCoupon(String session, JsonObject c, String base, String code) {
        JsonObject k = coupon(session, c, code), rules = shopCoupon(code);
        String problem = null;
        if (k == null) problem = "El cupón " + (code == null ? "" : code.trim()) + " no es válido";
        else if (shop.cart(session).isEmpty()) problem = "Tu carrito está vacío";
        else if (rules != null && shop.order(session, c, base, null).getAsJsonObject("order").get("subTotal").getAsDouble() < shop.price(c, rules.get("minimum").getAsDouble()))
            problem = "El cupón requiere una compra mínima de " + shop.price(c, rules.get("minimum").getAsDouble());
        if (problem != null) {
            JsonObject model = cartWithCoupon(session, c, base);
            model.getAsJsonObject("messages").getAsJsonArray("errors").add(problem);
            // the error body as the app's ErrorBodyParser reads it (message, error as strings)
            model.addProperty("message", problem);
            return new Answer(400, model);
        }
        cartCoupon.put(session, k.get("code").getAsString());
        return ok(cartWithCoupon(session, c, base));
    }

    // ---- wish lists ----

    private LinkedHashMap<Integer, JsonObject> listsOf(String session) {
        return wishLists.computeIfAbsent(session, k -> {
            LinkedHashMap<Integer, JsonObject> m = new LinkedHashMap<>();
            JsonObject d = newList("Favoritos", "");
            d.addProperty("default", true);
            m.put(d.get("id").getAsInt(), d);
            return m;
        });
    }

    /** Every product card (an object with sku and ids) in a reply gets the ids of the session's wish lists that hold it. */
    synchronized void markWishLists(String session, JsonElement e) {
        if (e == null) return;
        if (e.isJsonArray()) {
            for (JsonElement k : e.getAsJsonArray()) markWishLists(session, k);
            return;
        }
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("sku") && o.get("ids") != null && o.get("ids").isJsonObject()) {
            JsonArray ids = new JsonArray();
            LinkedHashMap<Integer, JsonObject> lists = wishLists.get(session);
            if (lists != null) for (JsonObject l : lists.values()) {
                if (l.getAsJsonArray("skus").contains(o.get("sku"))) ids.add(l.get("id"));
            }
            o.add("wishListIds", ids);
            o.addProperty("inWishList", ids.size() > 0);
        }
        for (Map.Entry<String, JsonElement> k : o.entrySet()) markWishLists(session, k.getValue());
    }

    private JsonObject newList(String name, String description) {
        JsonObject l = new JsonObject();
        l.addProperty("id", nextList.getAndIncrement());
        l.addProperty("name", name);
        l.addProperty("description", description == null ? "" : description);
        l.addProperty("default", false);
        l.addProperty("createdAt", date(System.currentTimeMillis()));
        l.add("skus", new JsonArray());
        return l;
    }

    /** CollectionModel of one list: products (configSku -> card) of the page asked for. */
    private JsonObject collection(JsonObject l, JsonObject c, String base, int page, int size) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "description", "default", "createdAt"}) o.add(k, l.get(k));
        JsonArray skus = l.getAsJsonArray("skus");
        o.addProperty("productsCount", skus.size());
        JsonObject products = new JsonObject();
        for (int i = (page - 1) * size; i >= 0 && i < skus.size() && i < page * size; i++) {
            JsonObject p = shop.product(skus.get(i).getAsString());
            JsonObject card = shop.card(p, c, base, true);
            card.addProperty("inWishList", true);
            // The app's ProductModel reads the sku to add to the cart as simpleSku, and active (in stock) to offer it.
            card.add("simpleSku", card.get("skuSimple"));
            card.addProperty("active", Shop.stock(p) > 0);
            // A wish list's product names its product by configSku (the app's ProductModel).
            card.addProperty("configSku", p.get("sku").getAsString());
            products.add(p.get("sku").getAsString(), card);
        }
        o.add("products", products);
        JsonObject pg = new JsonObject();
        pg.addProperty("current", page);
        pg.addProperty("size", size);
        pg.addProperty("total", Math.max(1, (skus.size() + size - 1) / size));
        pg.addProperty("itemCount", skus.size());
        o.add("pagination", pg);
        return o;
    }

    private synchronized JsonArray wishListsOf(String session, JsonObject c, String base) {
        JsonArray out = new JsonArray();
        for (JsonObject l : listsOf(session).values()) out.add(collection(l, c, base, 1, Shop.PAGE_SIZE));
        return out;
    }

    private synchronized Answer saveWishList(String session, JsonObject list, JsonObject body, JsonObject c, String base) {
        String name = Shop.str(body, "name");
        if (name == null || name.trim().isEmpty()) return error(400, "Escribe un nombre para la colección");
        for (JsonObject l : listsOf(session).values()) {
            if (l != list && l.get("name").getAsString().equalsIgnoreCase(name.trim())) return error(400, "Ya tienes una colección con ese nombre");
        }
        if (list == null) {
            list = newList(name.trim(), Shop.str(body, "description"));
            listsOf(session).put(list.get("id").getAsInt(), list);
        } else {
            list.addProperty("name", name.trim());
            String d = Shop.str(body, "description");
            if (d != null) list.addProperty("description", d);
        }
        return ok(collection(list, c, base, 1, Shop.PAGE_SIZE));
    }

    private synchronized Answer wishList(String session, String action, int id, JsonObject body, JsonObject c, String base) {
        LinkedHashMap<Integer, JsonObject> lists = listsOf(session);
        JsonObject l = lists.get(id);
        if (l == null) return error(404, "Colección no encontrada");
        JsonArray skus = l.getAsJsonArray("skus");
        if (action == null) {
            return ok(collection(l, c, base, Math.max(1, (int) num(body, "page", 1)), Math.max(1, (int) num(body, "pageSize", Shop.PAGE_SIZE))));
        }
        switch (action) {
            case "edit":
                return saveWishList(session, l, body, c, base);
            case "delete":
                lists.remove(id);
                if (l.get("default").getAsBoolean() && !lists.isEmpty()) lists.values().iterator().next().addProperty("default", true);
                return ok(new JsonObject());
            case "set-default":
                for (JsonObject k : lists.values()) k.addProperty("default", k == l);
                return ok(new JsonObject());
            case "add-product": {
                JsonObject p = shop.product(String.valueOf(Shop.str(body, "configSku", "sku")));
                if (p == null) return error(404, "Producto no encontrado");
                com.google.gson.JsonPrimitive sku = new com.google.gson.JsonPrimitive(p.get("sku").getAsString());
                if (!skus.contains(sku)) skus.add(sku);
                return ok(collection(l, c, base, 1, Shop.PAGE_SIZE));
            }
            case "remove-product": {
                JsonObject p = shop.product(String.valueOf(Shop.str(body, "configSku", "sku")));
                if (p == null || !skus.remove(new com.google.gson.JsonPrimitive(p.get("sku").getAsString()))) return error(404, "El producto no está en la colección");
                return ok(new JsonObject());
            }
            default:
                return null;
        }
    }

    // ---- daily check-in ----

    /** The store's sales-rule campaign of that id (store settings' salesRuleCampaign), or null. */
    private JsonObject campaignOf(int id) {
        JsonElement list = shop.data.getAsJsonObject("storeSettings").getAsJsonObject("default").get("salesRuleCampaign");
        if (list != null) for (JsonElement e : list.getAsJsonArray()) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** Subscription info or a check-in event: one event a day until the rules' events_required, then the promised voucher. */
    private synchronized Answer campaign(String session, JsonObject c, JsonObject body, boolean event) {
        JsonObject k = campaignOf((int) num(body, "campaign_id", -1));
        if (k == null) return error(404, "Campaña no encontrada");
        String key = session + "#" + k.get("id").getAsInt();
        LinkedHashSet<String> days = checkIns.computeIfAbsent(key, s -> new LinkedHashSet<>());
        String today = LocalDate.now().toString();
        int required = k.getAsJsonObject("rules").get("events_required").getAsInt();
        JsonObject promised = k.getAsJsonObject("promisedVoucher");
        boolean valid = false;
        if (event && !days.contains(today) && days.size() < required) {
            days.add(today);
            valid = true;
            if (days.size() == required) {
                JsonObject earned = new JsonObject();
                earned.addProperty("code", k.get("code").getAsString() + Integer.toHexString(key.hashCode() & 0xfffff).toUpperCase(Locale.ROOT));
                earned.add("campaignName", k.get("name"));
                earned.add("discountType", promised.get("discount_type"));
                earned.add("amount", promised.get("amount"));
                earned.addProperty("minimum", 0.0);
                earned.addProperty("days", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(promised.get("valid_until").getAsString())));
                earned.addProperty("from", System.currentTimeMillis());
                earned.addProperty("campaign", key);
                earnedCoupons.computeIfAbsent(session, s -> new ArrayList<>()).add(earned);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("completed_events", days.size());
        o.addProperty("required_events", required);
        JsonObject voucher = null;
        for (JsonObject e : earnedCoupons.getOrDefault(session, new ArrayList<>())) {
            if (e.has("campaign") && e.get("campaign").getAsString().equals(key)) {
                voucher = new JsonObject();
                voucher.add("discount_type", e.get("discountType"));
                voucher.addProperty("amount", shop.price(c, e.get("amount").getAsDouble()));
                voucher.add("code", e.get("code"));
                voucher.add("valid_until", promised.get("valid_until"));
            }
        }
        o.add("voucher", voucher);
        if (event) {
            o.addProperty("event_valid", valid);
            o.addProperty("deadline", LocalDate.parse(k.get("to_date").getAsString()).atTime(23, 59, 59).toInstant(java.time.ZoneOffset.UTC).toString());
        } else {
            o.add("name", k.get("name"));
            o.add("description", k.get("description"));
            o.addProperty("next_event", days.size() >= required ? null : days.contains(today) ? LocalDate.now().plusDays(1).toString() : today);
        }
        return ok(o);
    }

    /** ProductRecommendationItemModel list: in-stock products of the category asked for (all if none), minus the skus sent. */
    private JsonArray feed(JsonObject c, String base, JsonObject body) {
        String category = Shop.str(body, "category");
        JsonObject cat = category == null ? null : shop.category(category);
        JsonArray skip = body.has("skuList") && body.get("skuList").isJsonArray() ? body.getAsJsonArray("skuList") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonObject p : shop.products()) {
            if (Shop.stock(p) == 0 || skip.contains(p.get("sku"))) continue;
            if (cat != null && !shop.inCategory(p.get("category").getAsString(), cat.get("id").getAsString())) continue;
            if (out.size() < Shop.PAGE_SIZE) out.add(shop.card(p, c, base, false));
        }
        return out;
    }
}
