package app.address.actions;

/**
 * Base type for benefit states.
 */
public abstract class BenefitState {
}
