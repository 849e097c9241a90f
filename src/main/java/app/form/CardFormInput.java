package app.form;

import java.util.HashMap;

/**
 * The card form handed to the tokenizer: the card fields, and the billing address fields when
 * there are any.
 */
public final class CardFormInput {
    public final HashMap<String, Object> formValues;
    public final HashMap<String, Object> addressValues;

    public CardFormInput(HashMap<String, Object> formValues, HashMap<String, Object> addressValues) {
        this.formValues = formValues;
        this.addressValues = addressValues;
    }
}
