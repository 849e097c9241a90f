/*
 * Turns the server's "is OTP required" reply into a single onOtpResult call on the view-model
 * interface owned by the OtpManager that created it. Each of the three outcomes reports the same
 * option: transport failure, HTTP error and success. Transport failure and HTTP error both report
 * not required and confirmed true, with an error message that falls back to an empty string.
 * Success reports the body's flags.
 */
package com.galnevik.android.model.customer.otp;

import androidx.annotation.NonNull;

import com.galnevik.android.model.customer.CustomerAddressModel;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpRequiredCallback implements Callback<OtpResponse> {

    final OtpManager otpManager;
    final OtpOptions option;
    final CustomerAddressModel addressModel;


    public OtpRequiredCallback(final OtpManager otpManager, final OtpOptions option, final CustomerAddressModel addressModel) {
        this.otpManager = otpManager;
        this.option = option;
        this.addressModel = addressModel;
    }

    @Override
    public void onFailure(@NonNull final Call<OtpResponse> call, @NonNull final Throwable t) {
        // The message falls back to an empty string when the throwable has no localized message.
        OtpManager.getOtpViewModelInterface(this.otpManager).onOtpResult(false, t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(), false, this.option, true);
    }

    @Override
    public void onResponse(@NonNull final Call<OtpResponse> call, @NonNull final Response<OtpResponse> response) {
        boolean isRequired = false;
        boolean isConfirmed = false;
        // A successful status with a null body leaves both flags false, so the result reads as not
        // required and not confirmed.
        if (response.isSuccessful()) {

            final OtpResponse otpRequiredApiResponse = response.body();
            if (otpRequiredApiResponse != null) {

                isRequired = otpRequiredApiResponse.isRequired();
                isConfirmed = otpRequiredApiResponse.isConfirmed();
            }
            OtpManager.getOtpViewModelInterface(this.otpManager).onOtpResult(true, "", isRequired, this.option, isConfirmed);
        } else {
            // The error body can only be read once
            final String errorMessage = ErrorBodyParser.parseErrorMessage(response.errorBody());
            // An HTTP error reports failure, with the parsed error text or an empty string.
            OtpManager.getOtpViewModelInterface(this.otpManager).onOtpResult(false, errorMessage == null ? "" : errorMessage, false,this.option, true);
        }
    }
}
