/*
 * Empty abstract supertype of the five MyAccountEvent constants; declares nothing.
 */
package app.address.actions;

public abstract class MyAccountAction {
}
