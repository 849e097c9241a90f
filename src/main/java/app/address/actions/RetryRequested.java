/*
 * Stateless RetryBase subclass exposed through its shared INSTANCE constant.
 */
package app.address.actions;

public final class RetryRequested extends RetryBase {
    public static final RetryRequested INSTANCE = new RetryRequested();
}
