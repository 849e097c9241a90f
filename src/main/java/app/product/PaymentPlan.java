/*
 * Read-only payment plan estimate holding the total, installment count, installment amount and
 * annual effective rate. The fields are primitives that stay 0 when never assigned, and each
 * getter passes its value through an AppUtils helper. toString labels the output
 * PaymentPlanEstimateRequestModel.
 */
package app.product;

import app.di.AppUtils;

public final class PaymentPlan {
    private double annualEffectiveRate;
    private double installmentAmount;
    private int installments;
    private double total;

    @Override
    public String toString() {
        return "PaymentPlanEstimateRequestModel{" + "total=" + total + ", installmentAmount=" + installmentAmount + ", " + "annualEffectiveRate=" + annualEffectiveRate + ", installments=" + installments + '}';
	}

    public double getAnnualEffectiveRate() {
        return AppUtils.doubleOrZero(annualEffectiveRate);
    }

    public double getInstallmentAmount() {
        return AppUtils.doubleOrZero(installmentAmount);
    }

    public int getInstallments() {
        return AppUtils.integerOrZero(installments);
    }

    public double getTotal() {
        return AppUtils.doubleOrZero(total);
    }
}
