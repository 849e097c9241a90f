/*
 * Stateless singleton exposed as INSTANCE, declaring no fields or behaviour.
 */
package app.address.actions;

public final class LoadingState extends ProgressState {
    public static final LoadingState INSTANCE = new LoadingState();
}
