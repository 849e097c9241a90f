/*
 * Stateless singleton exposed through INSTANCE; it adds nothing to StartedBase.
 */
package app.address.actions;

public final class StartedState extends StartedBase {
    public static final StartedState INSTANCE = new StartedState();
}
