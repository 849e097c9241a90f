package app.address.actions;

/**
 * Base type for form states.
 */
public abstract class FormState {
}
