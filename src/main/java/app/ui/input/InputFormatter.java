package app.ui.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.model.entities.CardModel;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.di.AppUtils2;
import app.di.FormViewBuilder;

/**
 * Formats the card number typed into a TextInputLayout (AppUtils2.attachCardTextWatcher): the
 * digits are grouped with a space before each of the brand's mask positions, as AppUtils2.getCardInfo
 * gives them, the field takes no more digits than the brand's number length, and the brand's icon
 * is shown at its end. With a payment fragment, the digits go into its form's "cardNumber" field.
 * The extra space count and mode are kept as given.
 */
public final class InputFormatter implements TextWatcher, View.OnFocusChangeListener {

    public final TextInputLayout layout;
    public final Integer maskSpaces;
    public final Context context;
    public final CheckoutPaymentFragment fragment;
    public final Integer mode;

    public InputFormatter(TextInputLayout layout, Integer maskSpaces, Context context, CheckoutPaymentFragment fragment, Integer mode) {
        this.layout = layout;
        this.maskSpaces = maskSpaces;
        this.context = context;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Style 0 (the cart's coupon field, CartAdapter) is no card number: its text stays as typed.
        if (maskSpaces != null && maskSpaces == 0) return;
        String digits = editable.toString().replaceAll("\\D", "");
        CardModel card = AppUtils2.getCardInfo(context, digits);
        if (digits.length() > card.getCardMaxPANLen()) {
            digits = digits.substring(0, card.getCardMaxPANLen());
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && card.getMaskSpacesList().contains(i)) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        EditText editText = layout.getEditText();
        // Replacing the text calls this watcher again; the second pass finds it grouped already.
        if (!grouped.toString().equals(editable.toString())) {
            editable.replace(0, editable.length(), grouped);
            return;
        }
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(card.getCardMaxPANLen() + card.getMaskSpacesList().size())});
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, digits.isEmpty() ? 0 : card.getCardImage(), 0);
        }
        if (fragment != null && fragment.paymentManager != null) {
            FormViewBuilder form = fragment.paymentManager.getLoadFormsUtils();
            if (form != null) {
                form.formValues.setValueForField("cardNumber", digits);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // As FieldTextWatcher does, a field taken up again drops the error it showed.
        if (hasFocus) {
            layout.setErrorEnabled(false);
        }
    }
}
