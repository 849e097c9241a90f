// Stand-in for the payment vault (the card tokenizer's server) that the app's TokenRequester posts a
// card to (POST tokens, under CountryUrls.vaultUrl): it checks the request's key against its own
// (made at start, 40 word characters, the deployment's tokenization key), checks the card, keeps it
// under a new token and answers the token with the card's public data, as the first commit's
// ResponseCallback and CardTokenizer read it. Part of the backend stand-in (see BackendServer).
package stubs.backend;

import static stubs.backend.Answer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.YearMonth;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Vault {

    private static final String WORD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** The tokenization key that a request must carry. */
    final String key;
    /** token -> the card it stands for. */
    private final Map<String, JsonObject> cards = new ConcurrentHashMap<>();

    Vault() {
        SecureRandom random = new SecureRandom();
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < 40; i++) k.append(WORD.charAt(random.nextInt(WORD.length())));
        key = k.toString();
    }

    /** The card kept under a token, or null for a token this vault did not give. */
    JsonObject card(String token) {
        return token == null ? null : cards.get(token);
    }

    /** POST tokens: TokenRequest {body: {dangerouslyLogCardData, form: {data: card fields}}, apiKey}. */
    Answer token(JsonObject request) {
        if (!key.equals(Shop.str(request, "apiKey"))) return Answer.error(401, "Llave de tokenización inválida");
        JsonObject form = Accounts.child(Accounts.child(Accounts.child(request, "body"), "form"), "data");
        String holder = Shop.str(form, "cardholder");
        String number = String.valueOf(Shop.str(form, "number")).replaceAll("[\\s-]", "");
        YearMonth expiry;
        try {
            expiry = YearMonth.of(Integer.parseInt(Shop.str(form, "expiration_year")), Integer.parseInt(Shop.str(form, "expiration_month")));
        } catch (RuntimeException e) {
            return Answer.error(422, "Fecha de expiración inválida");
        }
        if (holder == null || holder.isBlank()) return Answer.error(422, "El nombre del titular de la tarjeta es requerido");
        if (!number.matches("\\d{12,19}") || !luhn(number)) return Answer.error(422, "Número de tarjeta inválido");
        if (expiry.isBefore(YearMonth.now())) return Answer.error(422, "Fecha de expiración inválida - La fecha debe de ser presente o futura");

        String[] names = holder.trim().split("\\s+", 2);
        JsonObject card = new JsonObject();
        JsonElement address = form.get("address");
        card.add("address", address != null && address.isJsonObject() ? address : new JsonObject());
        card.addProperty("bin", number.substring(0, 6));
        card.addProperty("brand", brand(number));
        card.addProperty("cardholder", holder.trim());
        card.addProperty("expiration_month", String.format("%02d", expiry.getMonthValue()));
        card.addProperty("expiration_year", String.valueOf(expiry.getYear()));
        card.addProperty("first_name", names[0]);
        card.addProperty("last_four", number.substring(number.length() - 4));
        card.addProperty("last_name", names.length > 1 ? names[1] : "");
        card.addProperty("length", number.length());
        card.addProperty("type", "credit");
        String token = "tok_" + UUID.randomUUID().toString().replace("-", "");
        cards.put(token, card);

        JsonObject method = new JsonObject();
        method.add("charge_card", card.deepCopy());
        JsonObject answer = new JsonObject();
        Instant now = Instant.now();
        answer.addProperty("created_at", now.toString());
        answer.addProperty("expiration", now.plusSeconds(900).toString());
        answer.addProperty("fingerprint", fingerprint(number));
        answer.addProperty("merchant_id", fingerprint(key).substring(0, 12));
        answer.add("payment_method", method);
        answer.addProperty("test", true);
        answer.addProperty("token_id", token);
        answer.addProperty("valid", true);
        return ok(answer);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) return "visa";
        if (number.matches("5[1-5].*|2[2-7].*")) return "mastercard";
        if (number.matches("3[47].*")) return "amex";
        if (number.matches("3(0[0-5]|[68]).*")) return "diners";
        return "other";
    }

    /** The same card number gives the same fingerprint, as a vault's does. */
    private static String fingerprint(String value) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
