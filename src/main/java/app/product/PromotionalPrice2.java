/*
 * Serializable named promotional amount: getAmount passes the possibly null Double through
 * AppUtils.doubleOrZero and getName maps null to an empty string. toString prints both fields as
 * stored.
 */
package app.product;

import app.di.AppUtils;

import java.io.Serializable;

public final class PromotionalPrice2 implements Serializable {
    private Double amount;
    private String name;

    public Double getAmount() {
        return AppUtils.doubleOrZero(amount);
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public String toString() {
        return "PromotionalPricesModel{name=" + name + ", amount=" + amount + "}";
    }
}
