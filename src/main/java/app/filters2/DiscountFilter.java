/*
 * A stateless FilterState variant, exposed as one shared instance.
 */
package app.filters2;

public final class DiscountFilter extends FilterState {

    public static final DiscountFilter instance = new DiscountFilter();
}
