/*
 * Stateless FormEvent subclass whose shared INSTANCE is its single declared constant.
 */
package app.address.actions;

public final class FormEventDismissed extends FormEvent {
    public static final FormEventDismissed INSTANCE = new FormEventDismissed();
}
