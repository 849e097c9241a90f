/*
 * Empty abstract supertype; FormEventDismissed extends it with one INSTANCE.
 */
package app.address.actions;

public abstract class FormEvent {
}
