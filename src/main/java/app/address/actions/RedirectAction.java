/*
 * Two field-less RedirectBase constants, told apart only by reference.
 */
package app.address.actions;

public final class RedirectAction extends RedirectBase {
    public static final RedirectAction FIRST = new RedirectAction();
    public static final RedirectAction SECOND = new RedirectAction();
}
