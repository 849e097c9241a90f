/*
 * Empty abstract supertype; RetryRequested extends it with one INSTANCE.
 */
package app.address.actions;

public abstract class RetryBase {
}
