package app.address.actions;

/**
 * Base type for loyalty account states.
 */
public abstract class LoyaltyAccountState {
}
