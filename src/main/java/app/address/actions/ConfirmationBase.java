/*
 * Empty abstract supertype that the three ConfirmationAction constants extend; no members.
 */
package app.address.actions;

public abstract class ConfirmationBase {
}
