package app.plp;

import g0.j3_2;
import g0.u0_2;

import hx.h0_2;

import q1.k_2;

/**
 * Shared text styles built once when the class loads.
 */
public abstract class TextStyles {
    public static final u0_2 defaultStyle = h0_2.p(k_2.w);
    public static final j3_2 accentStyle = h0_2.Q(k_2.v );
}
