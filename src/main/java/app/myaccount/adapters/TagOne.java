/*
 * A shared Tagged instance whose tag is fixed at 1.
 */
package app.myaccount.adapters;

public final class TagOne extends Tagged {

    public static final TagOne instance = new TagOne();

    public TagOne() {
        super(1);
    }
}
