/*
 * Creates one shared b_2 from FavoriteIconLambda.instance when the class is first initialized.
 */
package veldara;

import compose.ComposeLambdas;

import n0.b_2;

public abstract class CachedLambda {

    public static final b_2 cachedLambda = ComposeLambdas.composableLambda(-860960359, FavoriteIconLambda.instance, false);

}
