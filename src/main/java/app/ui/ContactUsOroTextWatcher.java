/*
 * Recomputes the send button state of ContactUsOroFragment after each edit, reading the fragment's
 * other fields again each time. index 0 serves the order number field, and any other index serves
 * the problem description. The edited text stands in for that field's value in the call.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galnevik.android.fragments.myaccount.ContactUsOroFragment;

public final class ContactUsOroTextWatcher implements TextWatcher {

    public final int index;
    public final ContactUsOroFragment fragment;


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        switch (this.index) {
            case 0: {
                final ContactUsOroFragment contactUsfragments = this.fragment;
                // For example, typing "123" in the order number gives updateSendButtonState("123",
                // reason text, description text).
                contactUsfragments.updateSendButtonState(s.toString(), contactUsfragments.reasonText.getText().toString(), contactUsfragments.problemDescriptionInput.getText().toString());
                break;
            }
            default: {
                final ContactUsOroFragment contactUsfragmentss = this.fragment;
                contactUsfragmentss.updateSendButtonState(contactUsfragmentss.orderNumberInput.getText().toString(), contactUsfragmentss.reasonText.getText().toString(), s.toString());
                break;
            }
        }
    }

    public ContactUsOroTextWatcher(ContactUsOroFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
