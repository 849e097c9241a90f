package app.events;

import com.galnevik.android.model.customer.CustomerAddressModel;

/**
 * The payment data changed and screens showing it refresh; from the payment form, with the billing
 * address it bills to (null from elsewhere).
 */
public final class PaymentUpdateEvent {
    public CustomerAddressModel billingAddress;
}
