package services;

import app.contracts.CustomerListContract;

/**
 * A request for the digital invoice usages of a tax regime: the fiscal data row to fill, and
 * whether the usage saved in the customer's fiscal data is taken while none is selected yet.
 */
public final class CheckoutContext implements CustomerListContract {
    public final Object viewHolder;
    public final boolean useStoredUsage;

    public CheckoutContext(Object viewHolder, boolean useStoredUsage) {
        this.viewHolder = viewHolder;
        this.useStoredUsage = useStoredUsage;
    }
}
