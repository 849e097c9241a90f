package app.callbacks;

/**
 * The order tracking screen as OrderTrackingPresenter holds it; the response handlers reach its
 * members through the screen class itself.
 */
public interface MyOrderTrackingInterface {
}
