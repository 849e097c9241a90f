package state;

import shipping.ShippingSummary;

/**
 * Checkout choices kept between its screens: the shipping summary that the store pickup screen
 * sets when a store is chosen.
 */
public final class CheckoutState {
    public static ShippingSummary shippingSummary;

    private CheckoutState() {
    }
}
