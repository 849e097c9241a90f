/*
 * Stateless ClearErrorState singleton exposed through INSTANCE; it carries no data.
 */
package app.address.actions;

public final class ClearErrorState extends ErrorState {
    public static final ClearErrorState INSTANCE = new ClearErrorState();
}
