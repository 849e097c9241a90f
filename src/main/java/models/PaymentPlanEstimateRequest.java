package models;

/**
 * Body of the payment plan estimate request: the amount to spread over the store card's
 * installments.
 */
public final class PaymentPlanEstimateRequest {
    private final Double amount;

    public PaymentPlanEstimateRequest(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }
}
