package listeners;

/**
 * The screen that an address picker list (AddressPickerAdapter) reports its choice to; the list's
 * rows hand the chosen address to the payment form (CheckoutPaymentFragment.onAddressSelected).
 */
public interface VariationListener {
}
