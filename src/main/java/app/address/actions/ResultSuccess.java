/*
 * Stateless ResultState subclass, distinct from the anonymous ResultState.Loading instance.
 */
package app.address.actions;

public final class ResultSuccess extends ResultState {
    public static final ResultSuccess INSTANCE = new ResultSuccess();
}
