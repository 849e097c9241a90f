/*
 * Stateless BenefitsState subclass exposed as the single INSTANCE constant.
 */
package app.address.actions;

public final class SearchRequest extends BenefitsState {
    public static final SearchRequest INSTANCE = new SearchRequest();
}
