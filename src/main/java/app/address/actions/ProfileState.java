package app.address.actions;

/**
 * Base type for profile states.
 */
public abstract class ProfileState {
}
