/*
 * Serializable simulation result with the total, installment figures, three rates and a first
 * payment date. The total, installment amount, installment count and annual effective rate go
 * through AppUtils helpers on read. The two nominal rates and the date are returned as stored.
 * toString labels the output PaymentPlanSimulateResponseModel.
 */
package app.product;

import app.di.AppUtils;

import java.io.Serializable;

public final class PaymentPlanSummary implements Serializable {
    private double annualEffectiveRate;
    private double annualNominalRate;
    /**
     * Kept as a plain string; nothing in this class parses or checks the date format.
     */
    private String firstPaymentDate;
    private double installmentAmount;
    private int installments;
    private double monthlyNominalRate;
    private double total;

    @Override
    public String toString() {
        return "PaymentPlanSimulateResponseModel{total=" + total + ", installmentAmount=" + installmentAmount + ", " + "annualEffectiveRate=" + annualEffectiveRate + ", " + "installments=" + installments + ", "
            + "annualNominalRate=" + annualNominalRate + ", monthlyNominalRate=" + monthlyNominalRate
            + ", firstPaymentDate=" + firstPaymentDate + '}';
    }

    public double getAnnualEffectiveRate() {
        return AppUtils.doubleOrZero(annualEffectiveRate);
    }

    public double getAnnualNominalRate() {
        return annualNominalRate;
    }

    public String getFirstPaymentDate() {
        return firstPaymentDate;
    }

    public double getInstallmentAmount() {
        return AppUtils.doubleOrZero(installmentAmount);
    }

    public int getInstallments() {
        return AppUtils.integerOrZero(installments);
    }

    public double getMonthlyNominalRate() {
        return monthlyNominalRate;
    }

    public double getTotal() {
        return AppUtils.doubleOrZero(total);
    }
}
