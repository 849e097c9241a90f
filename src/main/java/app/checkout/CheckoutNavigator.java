package app.checkout;

import actions.Checknavigator;

import app.ui.enums.CheckoutStep;

import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.fastlane.PaymentSelection;

/**
 * What the Click & Buy list's rows tell their screen: a row chosen in one of the sections, or "add
 * one" for a section; the action buttons' save/enable and more-info come from Checknavigator.
 */
public interface CheckoutNavigator extends Checknavigator {
    void onShippingAddressSelected(CustomerAddressModel selectedAddress);

    void onShippingMethodSelected(String shippingMethodCode);

    void onAddItemClicked(CheckoutStep checkoutStep);

    void onInvoiceSelected(CustomerInvoiceData selectedInvoice);

    void onPaymentMethodSelected(PaymentSelection paymentSelection);
}
