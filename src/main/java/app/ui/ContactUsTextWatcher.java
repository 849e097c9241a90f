/*
 * Recomputes the send button state of ContactUsFragment after each edit, to the order number for
 * index 0 or to the problem description for any other index. The edited text is passed in its
 * field's position, and the other values are read from the fragment at that moment.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galnevik.android.fragments.myaccount.ContactUsFragment;

public final class ContactUsTextWatcher implements TextWatcher {

    public final int index;
    public final ContactUsFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        switch (this.index) {
            case 0: {
                final ContactUsFragment contactUsfragments = this.fragment;
                // This branch passes childReasonId as the second argument, while the other branch
                // passes the reason text.
                contactUsfragments.updateSendButtonState(s.toString(), contactUsfragments.childReasonId, contactUsfragments.problemDescriptionInput.getText().toString());
                break;
            }
            default: {
                final ContactUsFragment contactUsfragmentss = this.fragment;
                contactUsfragmentss.updateSendButtonState(contactUsfragmentss.orderNumberInput.getText().toString(), contactUsfragmentss.reasonText.getText().toString(), s.toString());
                break;
            }
        }
    }

    public ContactUsTextWatcher(ContactUsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
