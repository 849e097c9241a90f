package com.google.android.gms.internal.ads;

/**
 * The product list's mappings for analytics and recommendation requests, handed to the product list
 * tracker and the recommendation source.
 */
public class en_2 {
    public en_2() {
    }
}
