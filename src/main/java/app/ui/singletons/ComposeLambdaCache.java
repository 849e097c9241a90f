/*
 * Builds one composable lambda instance from SharedLambdas.content at class load and keeps it in a
 * static field.
 */
package app.ui.singletons;

import composable.ComposableBlock;

import shared.SharedLambdas;

import lambdas.ComposeLambdas;

public abstract class ComposeLambdaCache {
    public static final ComposableBlock lambda = ComposeLambdas.composableLambdaInstance(-896262451, SharedLambdas.content, false);
}
