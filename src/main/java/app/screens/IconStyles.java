/*
 * Holds one static style value created when the class loads.
 */
package app.screens;

import g0.j3_2;

import hx.h0_2;

import q1.k_2;

public abstract class IconStyles {
    public static final j3_2 defaultStyle = h0_2.Q(k_2.z);
}
