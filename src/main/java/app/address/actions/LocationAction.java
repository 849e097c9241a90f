/*
 * Empty abstract supertype; CardListRequest extends it with a shared INSTANCE.
 */
package app.address.actions;

public abstract class LocationAction {
}
