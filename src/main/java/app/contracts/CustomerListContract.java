package app.contracts;

/**
 * Whoever asks for the digital invoice usages of a tax regime; the usage callback reads the
 * request's context (services.CheckoutContext) back from it.
 */
public interface CustomerListContract {
}
