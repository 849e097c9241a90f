/*
 * Order installment figures kept as boxed Double and Integer, so absent values stay null in the
 * fields. The getters pass them through AppUtils.doubleOrZero and integerOrZero, whereas toString
 * prints the raw fields. A missing value can therefore show as null in toString and differently
 * from a getter.
 */
package com.galnevik.android.model.customer.myorders;

import app.di.AppUtils;

/**
 * Represents the order's installment data
 */
public final class InstallmentsModel {

    /**
     * The total interest amount
     */
    private Double totalInterest;

    private Double amount;

    /**
     * The number of installments
     */
    private Integer number;

    public Double getAmount() {
        return AppUtils.doubleOrZero(amount);
    }

    public Integer getNumber() {
        return AppUtils.integerOrZero(number);
    }

    public Double getTotalInterest() {
        return AppUtils.doubleOrZero(totalInterest);
    }

    @Override
    public String toString() {
        // Reads the fields directly and quotes each value, e.g. totalInterest='null' when
        // totalInterest was never set.
        return "InstallmentsModel{" +
                "totalInterest='" + totalInterest + '\'' +
                ", amount='" + amount + '\'' +
                ", number='" + number + '\'' +
                '}';
    }
}
