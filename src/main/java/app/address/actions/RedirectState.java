/*
 * Empty abstract supertype of the six PaymentStep constants; declares nothing.
 */
package app.address.actions;

public abstract class RedirectState {
}
