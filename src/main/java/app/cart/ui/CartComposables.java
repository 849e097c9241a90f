package app.cart.ui;

import app.compose2.ComposableLambdas;

import composelambda.ComposeLambdaInstance;

import composeutil.ComposeLambdas;

/**
 * Composable lambda instances for the search top bar, created at class load.
 */
public abstract class CartComposables {

    public static final ComposeLambdaInstance backIconContent;

    static {
        backIconContent = ComposeLambdas.lambdaInstance(332837074, ComposableLambdas.searchTopBarBackIcon, false);
        // Created for its side effect only; the instance is not kept.
        ComposeLambdas.lambdaInstance(929708623, ComposableLambdas.searchFieldContent, false);
    }
}
