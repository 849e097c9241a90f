// Stand-in for the app's server, customer side: sign-in and sessions, registration, password reset,
// OTP, profile, e-mail and password change, account deletion, stored cards, invoice data, benefits, notifications and
// contact messages. Computed from data.json's customers and from what the app sends; kept in memory.
package stubs.backend;

import static stubs.backend.Answer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {

    private final JsonObject data;
    /** e-mail (lower case) -> customer. */
    private final Map<String, JsonObject> customers = new ConcurrentHashMap<>();
    /** bearer token -> e-mail. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** password-reset token -> e-mail (what the reset mail would carry). */
    final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    /** The store (country code) of the request being answered, the last reset link mailed and the last SMS code sent. */
    volatile String store = "mx";
    volatile String mailedLink;
    volatile String sentCode;
    /** The card vault, whose tokens a card to store must come from. */
    Vault vault;
    /** e-mail -> OTP code last sent. */
    final Map<String, String> otpCodes = new ConcurrentHashMap<>();
    /** Contact messages received. */
    final List<JsonObject> contactMessages = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Accounts(JsonObject data) {
        this.data = data;
        if (data.has("customers")) {
            for (JsonElement e : data.getAsJsonArray("customers")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("uuid", UUID.nameUUIDFromBytes(c.get("email").getAsString().getBytes()).toString());
                customers.put(key(c.get("email").getAsString()), c);
            }
        }
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    JsonObject customer(String email) {
        return customers.get(key(email));
    }


    private static Answer error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("error", message);
        return new Answer(status, o);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    static JsonObject child(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray list(JsonObject c, String name) {
        if (!c.has(name) || !c.get(name).isJsonArray()) c.add(name, new JsonArray());
        return c.getAsJsonArray(name);
    }

    /** The signed-in customer's uuid for a bearer token; null when the token is none of them. */
    String uuidOf(String token) {
        JsonObject c = token == null ? null : customers.get(tokens.getOrDefault(token, ""));
        return c == null ? null : Shop.str(c, "uuid");
    }

    /** CustomerModel of a signed-in customer, with a new session token. */
    private JsonObject signIn(JsonObject c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, key(c.get("email").getAsString()));
        return obj("id", c.get("id").getAsString(), "firstName", Shop.str(c, "firstName"), "lastName", Shop.str(c, "lastName"),
                "gender", Shop.str(c, "gender"), "bornDate", Shop.str(c, "bornDate"), "username", Shop.str(c, "email"),
                "galnevikId", Shop.str(c, "galnevikId"), "galnevikPlus", c.has("galnevikPlus") && c.get("galnevikPlus").getAsBoolean(),
                "token", token, "uuid", Shop.str(c, "uuid"));
    }

    /** CustomerProfileModel (both the snake-case and the camel-case names the app's models read). */
    private static JsonObject profile(JsonObject c) {
        boolean plus = c.has("galnevikPlus") && c.get("galnevikPlus").getAsBoolean();
        JsonObject loyalty = child(c, "loyalty");
        return obj("id", c.get("id").getAsInt(), "gender", Shop.str(c, "gender"), "email", Shop.str(c, "email"),
                "galnevik_id", Shop.str(c, "galnevikId"), "first_name", Shop.str(c, "firstName"), "last_name", Shop.str(c, "lastName"),
                "firstName", Shop.str(c, "firstName"), "lastName", Shop.str(c, "lastName"), "bornDate", Shop.str(c, "bornDate"),
                "tax_identification_number", Shop.str(c, "taxIdentificationNumber"),
                "national_registration_number", Shop.str(c, "nationalRegistrationNumber"),
                "is_galnevik_plus", plus, "loyalty_program", Shop.str(loyalty, "name"), "loyalty_id", Shop.str(loyalty, "accountNumber"),
                "accepted_terms", "1", "phone", Shop.str(c, "phone"));
    }

    /** Answers the customer endpoints, or null for a path that is not one of them. */
    synchronized Answer route(String method, String path, JsonObject body, String auth) {
        switch (path) {
            case "auth/login": {
                JsonObject c = customer(Shop.str(body, "username", "email"));
                String password = Shop.str(body, "password");
                if (c == null || password == null || !password.equals(Shop.str(c, "password"))) {
                    return error(401, "El correo o la contraseña no son correctos");
                }
                return ok(signIn(c));
            }
            case "auth/logout":
                if (auth != null) tokens.remove(auth);
                return new Answer(200, new JsonObject());
            case "auth/forgotten": {
                JsonObject c = customer(Shop.str(body, "email"));
                if (c == null) return error(404, "No encontramos una cuenta con ese correo");
                String token = UUID.randomUUID().toString().replace("-", "");
                resetTokens.put(token, key(Shop.str(c, "email")));
                // The mail the server would send: its link is the app's deep link to the reset screen.
                // In the form DeepLinkParser reads: the country code, then account/password/recover/TOKEN.
                mailedLink = "galnevik://" + store + "/account/password/recover/" + token;
                System.out.println("backend stand-in: mail to " + Shop.str(c, "email") + ": " + mailedLink);
                return ok(obj("email", Shop.str(c, "email"), "message", "Te enviamos un correo para restablecer tu contraseña",
                        "advice", "Revisa tu bandeja de entrada"));
            }
            case "customer": {
                JsonObject r = child(body, "registration");
                if (r.size() == 0) r = body;
                String email = Shop.str(r, "email");
                String password = Shop.str(r, "password");
                if (email == null || !email.contains("@")) return error(400, "Ingresa un correo válido");
                if (password == null || password.length() < 6) return error(400, "La contraseña debe tener al menos 6 caracteres");
                if (customer(email) != null) return error(409, "Ya existe una cuenta con ese correo");
                if (r.has("accept_terms") && !r.get("accept_terms").getAsBoolean()) return error(400, "Debes aceptar los términos y condiciones");
                JsonObject born = child(r, "born_date");
                String bornDate = born.size() == 3 ? String.format("%04d-%02d-%02d", born.get("year").getAsInt(),
                        born.get("month").getAsInt(), born.get("day").getAsInt()) : Shop.str(r, "bornDate", "birthday");
                JsonObject c = obj("id", ++nextId, "email", email.trim(), "password", password,
                        "firstName", Shop.str(r, "first_name", "firstName"), "lastName", Shop.str(r, "last_name", "lastName"),
                        "gender", Shop.str(r, "gender"), "bornDate", bornDate,
                        "galnevikId", "GV-" + String.format("%06d", nextId), "galnevikPlus", false,
                        "uuid", UUID.nameUUIDFromBytes(email.trim().getBytes()).toString());
                customers.put(key(email), c);
                return ok(signIn(c));
            }
            case "customer/support/contact":
                if (method.equals("GET")) return ok(obj("reasonList", contactReasons()));
                return contact(body, auth);
            case "customer/invoice/address/invoiceReasons":
                return ok(data.get("invoiceUsages").deepCopy());
            case "customer/invoice/address/taxRegimens":
                return ok(data.get("taxRegimes").deepCopy());
            case "subscribe-email-newsletter": {
                String email = Shop.str(body, "email");
                if (email == null || !email.contains("@")) return error(400, "Ingresa un correo válido");
                JsonObject c = customer(email);
                if (c != null) c.addProperty("emailSubscribed", true);
                return new Answer(200, new JsonObject());
            }
            default:
                break;
        }
        if (path.startsWith("store/form/")) {
            JsonObject forms = data.has("forms") ? data.getAsJsonObject("forms") : new JsonObject();
            String slug = path.substring("store/form/".length());
            if (!forms.has(slug)) return null;
            JsonObject form = forms.getAsJsonObject(slug).deepCopy();
            // A choice field may take its choices from a list of the data (id -> name).
            for (JsonElement e : form.getAsJsonArray("fields")) {
                JsonObject options = child(e.getAsJsonObject(), "options");
                String from = Shop.str(options, "choicesFrom");
                if (from == null) continue;
                JsonObject choices = new JsonObject();
                for (JsonElement x : data.getAsJsonArray(from)) choices.add(x.getAsJsonObject().get("id").getAsString(), x.getAsJsonObject().get("name"));
                options.remove("choicesFrom");
                options.add("choices", choices);
            }
            return ok(form);
        }
        if (path.startsWith("auth/password/recover/")) {
            String email = resetTokens.get(path.substring("auth/password/recover/".length()));
            if (email == null || !email.equals(key(Shop.str(body, "email")))) {
                return error(400, "El enlace para restablecer la contraseña no es válido o ya se usó");
            }
            JsonObject pw = child(body, "password");
            String first = Shop.str(pw, "password");
            if (first == null || !first.equals(Shop.str(pw, "passwordConfirmation"))) return error(400, "Las contraseñas no coinciden");
            customers.get(email).addProperty("password", first);
            resetTokens.values().remove(email);
            return ok(obj("email", email));
        }
        if (path.startsWith("geo/")) return geo(path.substring(4), body);
        if (!path.startsWith("customer/") && !path.startsWith("notifications/")) return null;
        JsonObject c = auth == null ? null : customers.get(tokens.getOrDefault(auth, ""));
        Answer a = c == null ? null : signedIn(path, body, c);
        if (a == null && c == null && handles(path)) return error(401, "Inicia sesión para continuar");
        return a;
    }

    private static boolean handles(String path) {
        return path.matches("customer/(profile|update-profile|change-email|change-password|user-data|otp/.*|request-disable-account|credit-cards|add-credit-card|remove-card/\\d+"
                + "|billing-agreement|invoice/addresses|invoice/address/.*|plus-membership|loyalty/.*|cmr-points/.*|notifications.*)|notifications/.*");
    }

    private Answer signedIn(String path, JsonObject body, JsonObject c) {
        switch (path) {
            case "customer/profile":
                return ok(profile(c));
            case "customer/update-profile": {
                String[][] fields = {{"firstName", "first_name", "firstName"}, {"lastName", "last_name", "lastName"}, {"gender", "gender"},
                        {"bornDate", "bornDate", "birthDate", "birth_date"}, {"phone", "phone", "phoneNumber"},
                        {"nationalRegistrationNumber", "national_registration_number", "nationalRegistrationNumber"},
                        {"taxIdentificationNumber", "tax_identification_number", "taxIdentificationNumber"}};
                // The profile form sends a birth date as {year, month, day}; it is kept as yyyy-MM-dd.
                JsonObject born = child(body, "bornDate");
                if (born.has("year")) body.addProperty("bornDate", String.format("%04d-%02d-%02d",
                        born.get("year").getAsInt(), born.get("month").getAsInt(), born.get("day").getAsInt()));
                for (String[] f : fields) {
                    String v = Shop.str(body, java.util.Arrays.copyOfRange(f, 1, f.length));
                    if (v != null) c.addProperty(f[0], v);
                }
                return ok(profile(c));
            }
            case "customer/change-email": {
                JsonObject n = child(body, "new_email");
                String next = Shop.str(n, "new");
                if (!String.valueOf(Shop.str(body, "password")).equals(Shop.str(c, "password"))) return error(400, "La contraseña no es correcta");
                if (next == null || !next.contains("@")) return error(400, "Ingresa un correo válido");
                if (!next.equals(Shop.str(n, "new_confirm"))) return error(400, "Los correos no coinciden");
                if (customer(next) != null) return error(409, "Ya existe una cuenta con ese correo");
                String old = key(Shop.str(c, "email"));
                customers.remove(old);
                c.addProperty("email", next.trim());
                customers.put(key(next), c);
                tokens.replaceAll((t, e) -> e.equals(old) ? key(next) : e);
                return new Answer(200, new JsonObject());
            }
            case "customer/change-password": {
                JsonObject n = child(body, "new_password");
                String next = Shop.str(n, "new");
                if (!String.valueOf(Shop.str(body, "current")).equals(Shop.str(c, "password"))) return error(400, "La contraseña actual no es correcta");
                if (next == null || next.length() < 6) return error(400, "La contraseña debe tener al menos 6 caracteres");
                if (!next.equals(Shop.str(n, "new_repeat"))) return error(400, "Las contraseñas no coinciden");
                c.addProperty("password", next);
                return new Answer(200, new JsonObject());
            }
            case "customer/user-data": {
                JsonObject m = signIn(c);
                return ok(m);
            }
            case "customer/otp/is-required": {
                boolean confirmed = c.has("otpConfirmed") && c.get("otpConfirmed").getAsBoolean();
                return ok(obj("is_required", !confirmed, "is_confirmed", confirmed));
            }
            case "customer/otp/create": {
                String code = String.format("%06d", random.nextInt(1_000_000));
                otpCodes.put(key(Shop.str(c, "email")), code);
                // The SMS the server would send.
                sentCode = code;
                System.out.println("backend stand-in: SMS to " + Shop.str(c, "phone") + ": code " + code);
                String phone = Shop.str(c, "phone");
                String email = Shop.str(c, "email");
                // A customer without a phone (a new one) gets the code by e-mail only.
                return ok(obj("customerPhone", phone == null ? "" : "******" + phone.substring(Math.max(0, phone.length() - 4)),
                        "customerEmail", email.charAt(0) + "***" + email.substring(email.indexOf('@'))));
            }
            case "customer/otp/validate": {
                String sent = otpCodes.get(key(Shop.str(c, "email")));
                boolean valid = sent != null && sent.equals(Shop.str(body, "code"));
                if (valid) {
                    c.addProperty("otpConfirmed", true);
                    c.addProperty("otpValidatedCode", sent);
                    otpCodes.remove(key(Shop.str(c, "email")));
                }
                return ok(obj("validated", valid));
            }
            case "customer/request-disable-account": {
                // The deletion is confirmed by the one-time code the customer validated last.
                String code = Shop.str(body, "code");
                if (code == null || !code.equals(Shop.str(c, "otpValidatedCode"))) return error(400, "El código de verificación no es válido");
                String email = key(Shop.str(c, "email"));
                customers.remove(email);
                tokens.values().removeIf(email::equals);
                System.out.println("backend stand-in: account " + email + " deleted, reason: " + Shop.str(body, "reasonText"));
                return ok(obj("status", true));
            }
            case "customer/credit-cards":
                return ok(cards(c));
            case "customer/add-credit-card":
                return addCard(body, c);
            case "customer/billing-agreement":
                return ok(list(c, "billingAgreements").deepCopy());
            case "customer/invoice/addresses": {
                JsonObject m = new JsonObject();
                for (JsonElement e : list(c, "invoiceData")) m.add(e.getAsJsonObject().get("id").getAsString(), e.deepCopy());
                return ok(m);
            }
            case "customer/invoice/address/create":
                return createInvoiceData(body, c);
            case "customer/plus-membership": {
                if (!c.has("galnevikPlus") || !c.get("galnevikPlus").getAsBoolean()) return error(500, "No tienes una membresía activa");
                // Its dates with time and zone, as BenefitAdapter reads them (midday, the same day in the customer's zone).
                String since = Shop.str(c, "plusSince") + "T12:00:00+0000", until = Shop.str(c, "plusUntil") + "T12:00:00+0000";
                return ok(obj("id", c.get("id").getAsInt(), "reference", Shop.str(c, "galnevikId"), "isActive", true,
                        "balance", c.has("plusBalance") ? c.get("plusBalance").getAsDouble() : 0.0, "startDate", since,
                        "endDate", until, "canceledAt", null, "createdAt", since, "updatedAt", since));
            }
            case "customer/loyalty/information": {
                JsonObject l = child(c, "loyalty");
                if (l.size() == 0) return error(400, "No tienes una cuenta de lealtad registrada");
                return ok(l.deepCopy());
            }
            case "customer/loyalty/set-account": {
                String account = Shop.str(body, "accountNumber", "account", "loyaltyId");
                if (account == null) return error(400, "Ingresa tu número de cuenta");
                // An account is one customer's: another's number (its letters and digits, as the form keeps them) is refused.
                for (JsonObject o : customers.values()) {
                    String held = o == c ? null : Shop.str(child(o, "loyalty"), "accountNumber");
                    if (held != null && held.replaceAll("[^\\p{Alnum}]", "").equalsIgnoreCase(account)) return error(400, "La cuenta " + account + " ya está registrada con otro cliente");
                }
                c.add("loyalty", obj("name", Shop.str(body, "name", "program") == null ? "Club Puntos" : Shop.str(body, "name", "program"), "accountNumber", account));
                return new Answer(200, new JsonObject());
            }
            case "customer/cmr-points/information": {
                if (!c.has("points")) return ok(obj("isActive", false));
                return ok(obj("email", Shop.str(c, "email"), "phoneNumber", Shop.str(c, "phone"), "points", c.get("points").getAsInt(),
                        "category", Shop.str(c, "pointsCategory"), "customerId", c.get("id").getAsLong(),
                        "nationalRegistrationNumber", Shop.str(c, "nationalRegistrationNumber"), "isActive", true,
                        "registrationDate", Shop.str(c, "pointsSince", "plusSince")));
            }
            case "customer/cmr-points/set-account": {
                String number = Shop.str(body, "nationalRegistrationNumber", "national_registration_number", "document");
                if (number == null) return error(400, "Ingresa tu número de documento");
                c.addProperty("nationalRegistrationNumber", number);
                if (!c.has("points")) {
                    c.addProperty("points", 0);
                    // The account is registered today.
                    c.addProperty("pointsSince", java.time.LocalDate.now().toString());
                }
                return new Answer(200, new JsonObject());
            }
            case "customer/notifications":
                return ok(obj("emailSubscribed", c.has("emailSubscribed") && c.get("emailSubscribed").getAsBoolean(),
                        "smsSubscribed", c.has("smsSubscribed") && c.get("smsSubscribed").getAsBoolean(),
                        "phoneNumber", Shop.str(c, "phone"), "email", Shop.str(c, "email"),
                        "frequency", c.has("frequency") ? c.get("frequency").getAsInt() : 1,
                        "frequencies", data.get("notificationFrequencies").deepCopy()));
            case "customer/notifications/update-subscriptions": {
                String f = Shop.str(body, "frequency");
                if (f == null || !data.getAsJsonObject("notificationFrequencies").has(f)) return error(400, "Frecuencia no válida");
                c.addProperty("frequency", Integer.parseInt(f));
                return ok(new com.google.gson.JsonPrimitive("ok"));
            }
            case "customer/notifications/unsubscribe":
                c.addProperty("emailSubscribed", false);
                return new Answer(200, new JsonObject());
            case "notifications/list": {
                JsonArray all = list(c, "notifications");
                int page = Math.max(1, intOf(body, "page", 1));
                int size = Math.max(1, intOf(body, "pageSize", 10));
                JsonArray result = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    JsonObject n = all.get(i).getAsJsonObject().deepCopy();
                    n.addProperty("message", Shop.str(n, "body"));
                    n.addProperty("isRead", n.has("read") && n.get("read").getAsBoolean() ? 1 : 0);
                    n.remove("read");
                    result.add(n);
                }
                return ok(obj("pagination", obj("current", page, "itemCount", result.size(), "size", size, "total", all.size()), "result", result));
            }
            case "notifications/unread-count": {
                int unread = 0;
                for (JsonElement e : list(c, "notifications")) {
                    JsonObject n = e.getAsJsonObject();
                    if (!n.has("read") || !n.get("read").getAsBoolean()) unread++;
                }
                return ok(obj("items", unread));
            }
            default:
                break;
        }
        if (path.startsWith("customer/remove-card/")) {
            String id = path.substring("customer/remove-card/".length());
            if (!removeById(list(c, "cards"), id)) return error(404, "No encontramos esa tarjeta");
            return ok(cards(c));
        }
        if (path.startsWith("customer/invoice/address/delete/")) {
            if (!removeById(list(c, "invoiceData"), path.substring("customer/invoice/address/delete/".length()))) {
                return error(404, "No encontramos esos datos de facturación");
            }
            return new Answer(200, new JsonObject());
        }
        if (path.startsWith("notifications/mark-read/")) {
            String id = path.substring("notifications/mark-read/".length());
            for (JsonElement e : list(c, "notifications")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    e.getAsJsonObject().addProperty("read", true);
                    return new Answer(200, new JsonObject());
                }
            }
            return error(404, "No encontramos esa notificación");
        }
        return null;
    }

    private static int intOf(JsonObject o, String name, int dflt) {
        return (int) AfterSale.num(o, name, dflt);
    }

    private static boolean removeById(JsonArray a, String id) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * InvoiceDownloadResponse of a placed order: one invoice per package, issued (with its PDF and
     * XML) once the package is delivered, pending before.
     */
    static JsonObject invoicing(JsonObject order, String base) {
        String number = Shop.str(order, "orderNumber");
        JsonArray invoices = new JsonArray();
        for (JsonElement pe : order.getAsJsonArray("packages")) {
            JsonObject pack = pe.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonElement> e : pack.getAsJsonObject("items").entrySet()) {
                for (JsonElement line : e.getValue().getAsJsonArray()) {
                    items.add(obj("name", Shop.str(line.getAsJsonObject(), "name"), "image", Shop.str(line.getAsJsonObject(), "image")));
                }
            }
            boolean delivered = "delivered".equals(Shop.str(pack, "status"));
            JsonArray documents = new JsonArray();
            if (delivered) {
                for (String type : new String[] {"pdf", "xml"}) {
                    documents.add(obj("label", type.toUpperCase(java.util.Locale.ROOT), "type", type,
                            "url", base + "customer/order/" + number + "/invoice/" + type));
                }
            }
            JsonObject invoice = obj("title", "Paquete " + Shop.str(pack, "number") + (delivered ? ": factura emitida" : ": factura en proceso"),
                    "note", delivered ? "Descarga tu factura" : "La factura estará disponible cuando recibas tu paquete",
                    "status", delivered ? "INVOICED" : "PENDING", "documents", documents);
            invoices.add(obj("items", items, "invoice", invoice));
        }
        return obj("orderNumber", number, "grandTotal", order.get("grandTotal").getAsDouble(), "createdAt", Shop.str(order, "createdAt"),
                "invoices", invoices);
    }

    /** The signed-in customer of that uuid, or null. */
    synchronized JsonObject customerOf(String uuid) {
        for (JsonObject c : customers.values()) if (uuid.equals(Shop.str(c, "uuid"))) return c;
        return null;
    }

    /** The invoice data of that id of the signed-in customer (by uuid), or null. */
    synchronized JsonObject invoiceDataOf(String uuid, String id) {
        for (JsonObject c : customers.values()) {
            if (!uuid.equals(Shop.str(c, "uuid"))) continue;
            for (JsonElement e : list(c, "invoiceData")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** "customer/order/request-invoice": the order's invoice is requested for that invoice data, one per package. */
    static Answer requestInvoice(JsonObject order, JsonObject invoiceData) {
        JsonObject invoice = order.getAsJsonObject("invoice");
        if (invoice == null || !invoice.get("available").getAsBoolean()) return error(400, "Este pedido no se puede facturar");
        JsonObject invoices = new JsonObject();
        for (JsonElement p : order.getAsJsonArray("packages")) invoices.addProperty(Shop.str(p.getAsJsonObject(), "number"), "PENDING");
        invoice.addProperty("requested", true);
        // The order's invoice address is a CustomerAddressModel, whose countryId is a number: the store's code goes as countryCode.
        JsonObject address = invoiceData.deepCopy();
        address.add("countryCode", address.remove("countryId"));
        invoice.add("address", address);
        invoice.add("invoices", invoices);
        return new Answer(200, new JsonObject());
    }

    /** StoredCardModel list (expirationDate the card's last day); a card past its month of expiry is marked expired. */
    static JsonArray cards(JsonObject c) {
        JsonArray out = new JsonArray();
        String now = java.time.YearMonth.now().toString();
        for (JsonElement e : list(c, "cards")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            String exp = Shop.str(k, "expirationDate");
            k.addProperty("cardholderName", Shop.str(k, "cardHolderName"));
            k.addProperty("isExpired", exp != null && exp.compareTo(now) < 0);
            out.add(k);
        }
        return out;
    }

    /**
     * StoreCardRequestModel: the card that the vault keeps under the token, with the holder's names
     * and the expiry sent, is stored first among the customer's cards; the answer is the cards.
     */
    private Answer addCard(JsonObject body, JsonObject c) {
        JsonObject card = vault == null ? null : vault.card(Shop.str(body, "token"));
        if (card == null) return error(400, "No encontramos la tarjeta tokenizada");
        JsonObject expiry = child(body, "expirationDate");
        String holder = (String.valueOf(Shop.str(body, "cardHolderFirstName")) + " " + String.valueOf(Shop.str(body, "cardHolderLastName"))).trim();
        java.time.YearMonth month = java.time.YearMonth.of(intOf(expiry, "year", Integer.parseInt(Shop.str(card, "expiration_year"))),
                intOf(expiry, "month", Integer.parseInt(Shop.str(card, "expiration_month"))));
        JsonArray all = new JsonArray();
        all.add(obj("id", ++nextId, "brand", Shop.str(card, "brand"), "cardHolderName", holder, "firstDigits", Shop.str(card, "bin"),
                "lastDigits", Shop.str(card, "last_four"), "expirationDate", month.atEndOfMonth().toString(), "paymentMethod", "credit_card"));
        all.addAll(list(c, "cards"));
        c.add("cards", all);
        return ok(cards(c));
    }

    private Answer createInvoiceData(JsonObject body, JsonObject c) {
        String rfc = Shop.str(body, "taxIdentificationNumber", "tax_identification_number", "rfc");
        String name = Shop.str(body, "fiscalName", "fiscal_name", "name");
        if (rfc == null || !rfc.matches("[A-Za-zÑñ&]{3,4}\\d{6}[A-Za-z0-9]{3}")) return error(400, "El RFC no es válido");
        if (name == null) return error(400, "Ingresa la razón social o el nombre");
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
        d.addProperty("id", ++nextId);
        d.addProperty("taxIdentificationNumber", rfc.toUpperCase(java.util.Locale.ROOT));
        d.addProperty("fiscalName", name);
        // The fiscal address as the invoice data list reads it: the address fields the form sends, in one line.
        List<String> parts = new ArrayList<>();
        for (String k : new String[] {"streetAddress", "streetNumber", "neighborhood", "municipality", "city", "region", "postcode"}) if (Shop.str(body, k) != null) parts.add(Shop.str(body, k));
        d.addProperty("fiscalAddress", String.join(", ", parts).replaceFirst(", ", " "));
        JsonArray all = list(c, "invoiceData");
        d.addProperty("default", all.size() == 0);
        all.add(d);
        return ok(d.deepCopy());
    }

    /**
     * ReasonsResponse: category -> reason key -> {name, orderNumberRequired}. This is the form that
     * the contact screen reads in every store; none of data.json's stores enables the other contact API.
     */
    private JsonObject contactReasons() {
        JsonObject out = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("contactReasons")) {
            JsonObject category = new JsonObject();
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("reasons")) {
                JsonObject reason = r.getAsJsonObject();
                category.add(Shop.str(reason, "key"), obj("name", Shop.str(reason, "display"),
                        "orderNumberRequired", reason.get("orderNumberRequired").getAsBoolean()));
            }
            out.add(Shop.str(e.getAsJsonObject(), "display"), category);
        }
        return out;
    }

    /**
     * The location lookups (LocationApiService) from the country's post codes in the data: a post code's region, city,
     * municipality and neighborhood, or a level's names (as id and name) under the parents the request names.
     */
    private Answer geo(String what, JsonObject body) {
        JsonObject all = child(data, "postcodes");
        JsonArray rows = all.has(store) ? all.getAsJsonArray(store) : new JsonArray();
        if (what.equals("postcode/resolve")) {
            for (JsonElement e : rows) if (e.getAsJsonObject().get("postcode").getAsString().equals(Shop.str(body, "postcode"))) return ok(e.deepCopy());
            return error(404, "No encontramos el código postal");
        }
        String level = Map.of("regions", "region", "cities", "city", "municipalities", "municipality", "neighborhoods", "neighborhood").get(what);
        if (level == null) return null;
        java.util.Set<String> names = new java.util.TreeSet<>();
        for (JsonElement e : rows) {
            boolean under = true;
            for (String parent : new String[] {"region", "municipality", "city"}) {
                String named = Shop.str(body, parent);
                if (!parent.equals(level) && named != null && !named.equals(Shop.str(e.getAsJsonObject(), parent))) under = false;
            }
            if (under) names.add(Shop.str(e.getAsJsonObject(), level));
        }
        JsonArray out = new JsonArray();
        for (String n : names) out.add(obj("id", n, "name", n));
        return ok(out);
    }

    private Answer contact(JsonObject body, String auth) {
        String description = Shop.str(body, "description", "comment", "message");
        if (description == null || description.trim().isEmpty()) return refuse(body, "Escribe tu mensaje");
        String reason = Shop.str(body, "reasonDetail", "reasonName", "reason");
        JsonObject known = null;
        for (JsonElement e : data.getAsJsonArray("contactReasons")) {
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("reasons")) {
                if (r.getAsJsonObject().get("key").getAsString().equals(reason)) known = r.getAsJsonObject();
            }
        }
        if (known == null) return refuse(body, "Elige un motivo");
        if (known.get("orderNumberRequired").getAsBoolean() && Shop.str(body, "orderId") == null) return refuse(body, "Ingresa el número de pedido");
        JsonObject m = body.deepCopy();
        String email = auth == null ? null : tokens.get(auth);
        if (email != null) m.addProperty("customerEmail", email);
        contactMessages.add(m);
        return ok(obj("success", "Recibimos tu mensaje; te responderemos pronto"));
    }

    /** A refused message as each form reads it: the Oro form (the reason's key under "reason") reads only the body's success text. */
    private static Answer refuse(JsonObject body, String message) {
        return body.has("reason") ? ok(obj("success", message)) : error(400, message);
    }
}
