/*
 * Empty abstract root type; AccountAction extends it and adds two constants.
 */
package app.address.actions;

public abstract class AccountBase {
}
