/*
 * Empty abstract supertype that RetryDelay extends with two constants.
 */
package app.address.actions;

public abstract class RetryDelayBase {
}
