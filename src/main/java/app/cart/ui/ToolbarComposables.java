/*
 * Holds one composable lambda instance, built once when the class initializes and shared through a
 * public static field.
 */
package app.cart.ui;

import composelambda.ComposeLambdaInstance;

import composeutil.ComposeLambdas;

import veldara.ComposableSingletonsLambdas;

public abstract class ToolbarComposables {

    public static final ComposeLambdaInstance toolbarContent;

    static {
        toolbarContent = ComposeLambdas.lambdaInstance(1527779704, ComposableSingletonsLambdas.toolbarContentLambda, false);
    }
}
