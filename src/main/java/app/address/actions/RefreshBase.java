/*
 * Empty abstract supertype; RefreshState extends it with one INSTANCE.
 */
package app.address.actions;

public abstract class RefreshBase {
}
