package app.address.actions;

/**
 * Base type for the benefits screen's events.
 */
public abstract class BenefitsEvent {
}
