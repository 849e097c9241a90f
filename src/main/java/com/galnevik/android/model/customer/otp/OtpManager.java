/*
 * Checks whether a one-time-password step is needed for a given option and reports the answer to
 * an OtpViewModelInterface. If the store settings enable the OTP feature that matches the option,
 * it asks the server asynchronously and OtpRequiredCallback delivers the reply. That callback
 * reaches the same interface through the static getter. Otherwise the result is reported at once,
 * on the calling thread. Store settings are read from the shared StoreSessionCache singleton.
 */
package com.galnevik.android.model.customer.otp;

import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.RetrofitClient;

import app.di.StoreSessionCache;

import retrofit2.Call;
import otp.OtpViewModelInterface;

public final class OtpManager {

    private OtpViewModelInterface otpViewModelInterface;

    public OtpManager(final OtpViewModelInterface otpViewModelInterface) {
        this.otpViewModelInterface = otpViewModelInterface;
    }

    /**
     * Static accessor that OtpRequiredCallback uses to report results to the interface held by
     * this manager.
     */
    public static OtpViewModelInterface getOtpViewModelInterface(final OtpManager otpManager) {
        return otpManager.otpViewModelInterface;
    }

    /**
     * Convenience overload that passes a null address model, which the callback only stores.
     */
    public void isRequiered(final OtpOptions option) {
        this.isRequiered(option, null);
    }

    public void isRequiered(final OtpOptions option, final CustomerAddressModel customerAddressModel) {

        // A missing settings object or store model counts as disabled for both flags.
        final boolean isOtpDisabledGlobally = StoreSessionCache.getInstance().getStoreSettings() == null || StoreSessionCache.getInstance().getStoreSettings().getStoreModel() == null || !StoreSessionCache.getInstance().getStoreSettings().getStoreModel().isOtpEnabled();
        final boolean isValidateAccountOtpDisabledGlobally = StoreSessionCache.getInstance().getStoreSettings() == null || StoreSessionCache.getInstance().getStoreSettings().getStoreModel() == null || !StoreSessionCache.getInstance().getStoreSettings().getStoreModel().isValidateAccountOtpEnabled();
        Call<OtpResponse> call;

        // Ask the server only when the OTP feature matching the option is enabled for the store
        if ((!isOtpDisabledGlobally || option == OtpOptions.VALIDATE_ACCOUNT_EMAIL) && (!isValidateAccountOtpDisabledGlobally || option != OtpOptions.VALIDATE_ACCOUNT_EMAIL)) {

            call = RetrofitClient.sharedInstance().getCustomerAPIService().validateIfOtpIsRequired();
            call.enqueue(new OtpRequiredCallback(this, option, customerAddressModel));

        } else {
            // Reports success with an empty message, OTP not required and confirmed true, so a
            // disabled feature never blocks the flow.
            this.otpViewModelInterface.onOtpResult(true, "", false, option, true);
        }

    }
}
