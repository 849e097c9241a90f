/*
 * Two field-less RetryDelayBase constants whose equality is plain reference equality.
 */
package app.address.actions;

public final class RetryDelay extends RetryDelayBase {
    public static final RetryDelay FIRST = new RetryDelay();
    public static final RetryDelay SECOND = new RetryDelay();
}
