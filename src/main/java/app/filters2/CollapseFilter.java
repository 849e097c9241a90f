/*
 * A stateless FilterState variant, exposed as one shared instance.
 */
package app.filters2;

public final class CollapseFilter extends FilterState {

    public static final CollapseFilter instance = new CollapseFilter();

}
