/*
 * Holds one shared static value, built once at class load by h0_2.Q from k_2.u.
 */
package analytics2;

import g0.j3_2;

import hx.h0_2;

import q1.k_2;

public abstract class FilterDefaults {
    public static final j3_2 defaults = h0_2.Q(k_2.u);
}
