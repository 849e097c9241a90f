/*
 * Empty abstract supertype that RedirectAction extends with two constants.
 */
package app.address.actions;

public abstract class RedirectBase {
}
