package app.address.actions;

/**
 * Base type of the my-account screen states.
 */
public abstract class MyAccountUiState {
}
