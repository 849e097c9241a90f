/*
 * Creates four shared b_2 values at class initialization, each from a fixed integer, a stored
 * function and false.
 */
package veldara;

import compose.ComposeLambdas;

import n0.b_2;

import app.screen.SingletonLambda;

public abstract class TitleBodyLambdas {

    public static final b_2 titleLambda = ComposeLambdas.composableLambda(-1105220018, SingletonLambda.productVerticalScaffoldLambda, false);

    /**
     * bodyLambda, actionLambda and footerLambda wrap functions from ComposableSingletonsLambdas,
     * while titleLambda wraps one from SingletonLambda.
     */
    public static final b_2 bodyLambda = ComposeLambdas.composableLambda(644179698, ComposableSingletonsLambdas.productScaffoldContent, false);

    public static final b_2 actionLambda = ComposeLambdas.composableLambda(-1886713087, ComposableSingletonsLambdas.productScaffoldFooter, false);

    public static final b_2 footerLambda = ComposeLambdas.composableLambda(188041222, ComposableSingletonsLambdas.productScaffoldHeader, false);

}
