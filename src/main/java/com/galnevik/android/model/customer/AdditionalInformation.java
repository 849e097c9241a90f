/*
 * Holds a payer's email, first name, last name and payer id. The getters turn a missing value into
 * an empty string, while toString prints the raw fields, so a missing value shows there as null.
 */
package com.galnevik.android.model.customer;

import com.google.gson.annotations.SerializedName;

public final class AdditionalInformation {
    private String email;
    /**
     * The SerializedName annotations map these fields to snake_case JSON keys when Gson reads or
     * writes them; email needs none because its field name already matches its key.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("payer_id")
    private String payerId;

    // Response model this information belongs to
    final BillingAgreementResponseModel billingAgreementResponseModel;

    /**
     * Only the owning response model is set here; the four text fields stay null until something
     * fills them, and until then the getters report each of them as "".
     */
    public AdditionalInformation(BillingAgreementResponseModel billingAgreementResponseModel) {
        this.billingAgreementResponseModel = billingAgreementResponseModel;
    }

    public String getEmail() {
        String str = this.email;
        return str == null ? "" : str;
    }

    public String getFirstName() {
        String str = this.firstName;
        return str == null ? "" : str;
    }

    public String getLastName() {
        String str = this.lastName;
        return str == null ? "" : str;
    }

    public String getPayerId() {
        String str = this.payerId;
        return str == null ? "" : str;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdditionalInformation{email='");
        stringBuilder.append(this.email);
        stringBuilder.append('\'');
        stringBuilder.append(", firstName='");
        stringBuilder.append(this.firstName);
        stringBuilder.append('\'');
        stringBuilder.append(", lastName='");
        stringBuilder.append(this.lastName);
        stringBuilder.append('\'');
        stringBuilder.append(", payerId='");
        stringBuilder.append(this.payerId);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
