/*
 * Three field-less ConfirmationBase constants; FIRST, SECOND and THIRD differ by reference alone.
 */
package app.address.actions;

public final class ConfirmationAction extends ConfirmationBase {
    public static final ConfirmationAction FIRST = new ConfirmationAction();
    public static final ConfirmationAction SECOND = new ConfirmationAction();
    public static final ConfirmationAction THIRD = new ConfirmationAction();
}
