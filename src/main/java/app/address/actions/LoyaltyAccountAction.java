package app.address.actions;

/**
 * Base type for loyalty account actions.
 */
public abstract class LoyaltyAccountAction {
}
