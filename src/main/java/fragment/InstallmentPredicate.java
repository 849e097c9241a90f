package fragment;

import java.util.function.Predicate;

import app.product.PaymentPlan;

/**
 * Matches the cart list's payment plan (installments) row.
 */
public final class InstallmentPredicate implements Predicate<Object> {

    @Override
    public boolean test(Object item) {
        return item instanceof PaymentPlan;
    }
}
