/*
 * Two field-less constants whose equality falls back to Object reference comparison.
 */
package app.address.actions;

public final class NoOpState extends MyAccountUiState {
    public static final NoOpState FIRST = new NoOpState();
    public static final NoOpState SECOND = new NoOpState();
}
