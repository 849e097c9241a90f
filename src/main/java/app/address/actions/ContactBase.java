/*
 * Empty abstract supertype; ContactRequest extends it with a single INSTANCE.
 */
package app.address.actions;

public abstract class ContactBase {
}
