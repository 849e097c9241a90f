/*
 * Base type carrying one immutable int tag that is set once at construction.
 */
package app.myaccount.adapters;

public abstract class Tagged {

    public final int tag;

    public Tagged(int tag) {
        this.tag = tag;
    }
}
