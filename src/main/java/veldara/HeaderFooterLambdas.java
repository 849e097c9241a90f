/*
 * Creates two shared b_2 values at class initialization. Each is built by passing a fixed integer,
 * a SingletonLambda function and false to ComposeLambdas.composableLambda.
 */
package veldara;

import compose.ComposeLambdas;

import n0.b_2;

import app.screen.SingletonLambda;

public abstract class HeaderFooterLambdas {

    public static final b_2 headerLambda = ComposeLambdas.composableLambda(-1639466072, SingletonLambda.productHorizontalScaffoldLambda, false);

    public static final b_2 footerLambda = ComposeLambdas.composableLambda(434123668, SingletonLambda.productHorizontalScaffoldContentLambda, false);

}
