/*
 * Sends the data of a profile-completion form to the customer API and routes the result back to a
 * ProfileCompletionView. completeProfile enqueues the request with a CompleteProfileCallback bound
 * to this instance. That callback reaches the view through the static getter below.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.store.form.FormValidator;

import app.contracts.ProfileCompletionView;

public final class ProfileCompleter {

    public static final String TAG = "y0";

    private ProfileCompletionView modalCompletionFieldsViewModelInterface;

    public ProfileCompleter(ProfileCompletionView modalCompletionFieldsViewModelInterface) {
        this.modalCompletionFieldsViewModelInterface = modalCompletionFieldsViewModelInterface;
    }

    /**
     * The request payload is the output of asDictionary on the given validator. The call is
     * enqueued, so the method returns before the result arrives.
     */
    public void completeProfile(FormValidator formValidator) {
        RetrofitClient.sharedInstance()
                .getCustomerAPIService()
                .completeProfile(
                        formValidator.asDictionary()
                )
                .enqueue(new CompleteProfileCallback(this));
    }

    /**
     * Static accessor that CompleteProfileCallback uses to reach the stored view.
     */
    public static ProfileCompletionView getModalCompletionFieldsViewModelInterface(
            ProfileCompleter profileCompleter) {
        return profileCompleter.modalCompletionFieldsViewModelInterface;
    }
}
