/*
 * Empty abstract supertype; ResultCancelled extends it with one shared INSTANCE.
 */
package app.address.actions;

public abstract class CancelResultBase {
}
