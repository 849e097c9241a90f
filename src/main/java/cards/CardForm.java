package cards;

import android.widget.EditText;

import callbacks.CardScanListener;

/**
 * The card fields of a payment form that a scanned card fills in: the number field and the
 * validity field, whose "##/##" mask turns "0327" into "03/27". The form's own checks (number,
 * expiry, code) run on the values as they do on typed ones.
 */
public class CardForm implements CardScanListener {

    public final EditText cardNumberField;
    public final EditText expiryField;

    public CardForm(EditText cardNumberField, EditText expiryField) {
        this.cardNumberField = cardNumberField;
        this.expiryField = expiryField;
    }

    @Override
    public void onCardScanned(String cardNumber, String expiryMonth, String expiryYear) {
        cardNumberField.setText(cardNumber);
        expiryField.setText(expiryMonth + expiryYear);
    }
}
