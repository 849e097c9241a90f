/*
 * Two field-less constants, FIRST and SECOND, distinguishable by reference identity only.
 */
package app.address.actions;

public final class FormStateEvent extends FormState {
    public static final FormStateEvent FIRST = new FormStateEvent();
    public static final FormStateEvent SECOND = new FormStateEvent();
}
