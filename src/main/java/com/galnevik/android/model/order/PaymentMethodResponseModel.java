/*
 * Describes one payment method as read by Gson. It holds flags for whether it is allowed, whether
 * a coupon allows it and whether it needs a billing address, plus group and display texts. The
 * JSON field paymentMethodLabel fills paymentName. The key and label getters return an empty
 * string in place of null; the Boolean getters return null when a flag was never set.
 */
package com.galnevik.android.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentMethodResponseModel
implements Serializable {
    private Boolean allowed;
    private Boolean allowedByCoupon;
    private Boolean requireBillingAddress;
    private String group;
    private String groupDisplayName;
    private String label = "";
    private String key;

    @SerializedName("paymentMethodLabel")
    private String paymentName = "";

    @Override
    public String toString() {
        // The key is left out of this text.
        return "PaymentMethodResponseModel{allowed=" + allowed + ", allowedByCoupon=" + allowedByCoupon + ", requireBillingAddress=" + requireBillingAddress + ", group=" + group + ", groupDisplayName=" + groupDisplayName + ", label='" + label + "', paymentName='" + paymentName + "'}";
    }

    public Boolean getAllowed() {
        return this.allowed;
    }

    public Boolean getAllowedByCoupon() {
        return this.allowedByCoupon;
    }

    public String getGroup() {
        return this.group;
    }

    public String getGroupDisplayName() {
        return this.groupDisplayName;
    }

    public String getKey() {
        return this.key == null ? "" : this.key;
    }

    public String getLabel() {
        return this.label == null ? "" : this.label;
    }

    /**
     * Unlike key and label, this has no null guard, so a null passed to setPaymentName comes back
     * as null.
     */
    public String getPaymentName() {
        return this.paymentName;
    }

    public Boolean getRequireBillingAddress() {
        return this.requireBillingAddress;
    }

    public void setKey(String string) {
        this.key = string;
    }

    public void setLabel(String string) {
        this.label = string;
    }

    public void setPaymentName(String string) {
        this.paymentName = string;
    }
}
