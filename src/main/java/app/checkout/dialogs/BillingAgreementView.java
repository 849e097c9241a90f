package app.checkout.dialogs;

import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;
import com.galnevik.android.model.customer.BillingAgreementLinks;

/**
 * Receives the PayPal billing agreement results: the created agreement's links or the confirmed
 * agreement, or null with false when the call failed.
 */
public interface BillingAgreementView {
    void onBillingAgreementCreated(BillingAgreementLinks links, boolean success);

    void onBillingAgreementConfirmed(BillingAgreementConfirmResponseModel model, boolean success);
}
