package app.reference;

/**
 * Base of the app.model4 settings classes, which call only its no-argument constructor.
 */
public abstract class PaymentMethodPresenter {
}
