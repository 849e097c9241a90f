package device.telemetry;

import android.content.Context;

import app.config.CountryCertificateHashes;
import app.di.AppUtils2;
import app.form.CardFormInput;
import app.form.FormDataCallback;
import app.form.TokenRequester;
import com.galnevik.android.model.store.form.FormValidator;

import java.util.HashMap;

/**
 * Sends checkout's card form to the card tokenizer. The tokenizer runs the card checks (holder,
 * number checksum, expiry) and answers the callback with the list of errors, or with the token
 * once the card is stored; no money moves here.
 */
public final class CardSaver {

    private CardSaver() {}

    /**
     * The validity field holds "MM/yy" (its "##/##" mask); it is sent as its month and a four-digit
     * year, and the tokenizer's own expiry check answers a month or year it cannot take (such as
     * "13/29") with its worded error. The flag goes to the token request unchanged.
     */
    public static void submitCard(Context context, FormValidator form, boolean flag, FormDataCallback callback) {
        String[] validity = form.getValueForField("expirationMonth").split("/", 2);

        HashMap<String, Object> card = new HashMap<>();
        card.put("cardholder", form.getValueForField("holder"));
        card.put("number", form.getValueForField("cardNumber"));
        card.put("expiration_month", validity[0]);
        card.put("expiration_year", validity.length > 1 ? "20" + validity[1] : "");

        TokenRequester tokenizer = new TokenRequester(context, CountryCertificateHashes.certificateHashes.get(AppUtils2.getCountryCode2()));
        tokenizer.requestToken(new CardFormInput(card, null), flag, callback);
    }

    /**
     * Whether an asset pack status update comes too late to count: a pack that already reached a
     * final status (4 completed, 5 failed, 6 canceled) keeps it, whatever a later update says.
     */
    public static boolean isStale(int storedStatus, int newStatus) {
        return (storedStatus == 4 || storedStatus == 5 || storedStatus == 6) && newStatus != storedStatus;
    }
}
