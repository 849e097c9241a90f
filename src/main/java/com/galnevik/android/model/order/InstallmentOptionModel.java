/*
 * Holds one installment plan offered for an order, as read from the server: count, interest,
 * totals, label and payment method. Every getter replaces a missing value with a default: zero for
 * numbers, an empty string for text and false for the selected flag, so callers need no null
 * checks. Only the selected flag can be changed after loading.
 */
package com.galnevik.android.model.order;

import app.di.AppUtils;

public final class InstallmentOptionModel {

    private Double amount;

    private String description;

    private Integer installments;

    private Double interestFee;

    private String label;

    private String paymentMethodName;

    /**
     * PlaceOrderStateModel reads this flag to find the plan the order has chosen.
     */
    private Boolean selected;

    private Double total;

    private Double totalInterest;

    public void setSelected(final Boolean selected) {
        this.selected = selected;
    }

    public Double getAmount() {
        return AppUtils.doubleOrZero(amount);
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public Integer getInstallments() {
        return AppUtils.integerOrZero(installments);
    }

    public Double getInterestFee() {
        return AppUtils.doubleOrZero(interestFee);
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public Boolean getSelected() {
        return AppUtils.booleanOrFalse(selected);
    }

    public Double getTotal() {
        return AppUtils.doubleOrZero(total);
    }

    public Double getTotalInterest() {
        return AppUtils.doubleOrZero(totalInterest);
    }

    public String getPaymentMethodName() {
        return paymentMethodName == null ? "" : paymentMethodName;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a missing value shows as null here even though the getters
        // report a default.
        return "InstallmentOptionsModel{" +
                "installments=" + installments +
                ", interestFee=" + interestFee +
                ", total=" + total +
                ", totalInterest=" + totalInterest +
                ", amount=" + amount +
                ", selected=" + selected +
                ", label=\'" + label + "\'" +
                ", paymentMethodName=\'" + paymentMethodName + "\'" +
                ", description=\'" + description + "\'" +
                '}';
    }
}
