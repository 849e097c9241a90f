package device.telemetry;

import android.content.Context;

import app.config.CountryCertificateHashes;
import app.di.AppUtils2;
import app.form.CardFormInput;
import app.form.FormDataCallback;
import app.form.TokenRequester;
import com.galnevik.android.model.store.form.FormValidator;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;

/**
 * Sends checkout's card form to the card tokenizer. The tokenizer runs the card checks (holder,
 * number checksum, expiry) and answers the callback with the list of errors, or with the token
 * once the card is stored; no money moves here.
 */
public final class CardSaver {

    private CardSaver() {}

    /**
     * The validity field holds "MM/yy" (its "##/##" mask); it is sent as a two-digit month and a
     * four-digit year, and a value of another shape throws before any request, as in the account's
     * card tokenizer. The flag goes to the token request unchanged.
     */
    public static void submitCard(Context context, FormValidator form, boolean flag, FormDataCallback callback) {
        YearMonth validity = YearMonth.parse(form.getValueForField("expirationMonth"), DateTimeFormatter.ofPattern("MM/yy", Locale.ROOT));

        HashMap<String, Object> card = new HashMap<>();
        card.put("cardholder", form.getValueForField("holder"));
        card.put("number", form.getValueForField("cardNumber"));
        card.put("expiration_month", validity.format(DateTimeFormatter.ofPattern("MM", Locale.ROOT)));
        card.put("expiration_year", String.valueOf(validity.getYear()));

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
