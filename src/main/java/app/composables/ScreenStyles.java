/*
 * Builds two shared static values once at class load, each from a fixed integer, a content object
 * and false.
 */
package app.composables;

import app.screen.SingletonLambda;

import n0.b_2;

import s1.v_2;

import wb.e_2;

public abstract class ScreenStyles {

    public static final b_2 primaryStyle = e_2.o(-1320866880, v_2.H, false);
    public static final b_2 secondaryStyle = e_2.o(1102244344, SingletonLambda.styleContent, false);
}
