/*
 * Immutable request carrying an amount and a financial validation id, both fixed by the
 * constructor and exposed through getters; toString prints both as stored, including a null id.
 */
package app.product;

public final class PaymentPlanSimulateRequestModel {
    private double amount;
    private String financialValidationId;

    public PaymentPlanSimulateRequestModel(double amount, String financialValidationId) {
        this.amount = amount;
        this.financialValidationId = financialValidationId;
    }

    @Override
    public String toString() {
        return "PaymentPlanSimulateRequestModel{amount=" + amount + ", " + "financialValidationId=" + financialValidationId + '}';
    }

    public double getAmount() {
        return amount;
    }

    public String getFinancialValidationId() {
        return financialValidationId;
    }
}
