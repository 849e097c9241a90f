/*
 * Empty abstract supertype; SearchRequest extends it with a single INSTANCE constant.
 */
package app.address.actions;

public abstract class BenefitsState {
}
