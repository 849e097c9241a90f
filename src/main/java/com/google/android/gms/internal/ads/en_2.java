package com.google.android.gms.internal.ads;

/**
 * The product list's mappings for analytics and recommendation requests, handed to the product list
 * tracker and the recommendation source.
 */
public class en_2 {
    /** The listener that does nothing with a task's result, added after an asset pack sync's cleanup. */
    public static final Object e = new Object();

    public en_2() {
    }
}
