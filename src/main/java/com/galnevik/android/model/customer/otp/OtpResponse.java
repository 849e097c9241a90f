/*
 * Gson-mapped body of the OTP-required request, read by OtpRequiredCallback through its two
 * getters.
 */
package com.galnevik.android.model.customer.otp;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class OtpResponse {

    /**
     * Gson fills this field from either "is_required" or "validated". When both keys are absent,
     * the field stays false.
     */
    @SerializedName(value = "is_required", alternate = "validated")
    private boolean isRequired;
    @SerializedName("is_confirmed")
    private boolean isConfirmed;

    @NonNull
    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("OtpResponseModel{");
        sb.append("isRequired=").append(isRequired);
        sb.append("isConfirmed=").append(isConfirmed);
        sb.append('}');
        return sb.toString();
    }

    public boolean isConfirmed() {
        return this.isConfirmed;
    }

    public boolean isRequired() {
        return this.isRequired;
    }
}
