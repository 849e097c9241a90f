/*
 * Two stateless AccountBase singletons; with no equals override, they match by reference alone.
 */
package app.address.actions;

public final class AccountAction extends AccountBase {
    public static final AccountAction FIRST = new AccountAction();
    public static final AccountAction SECOND = new AccountAction();
}
