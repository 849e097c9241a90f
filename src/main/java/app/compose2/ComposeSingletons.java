/*
 * Builds two composable lambda instances once at class load, from the sign-in and log-in lambdas.
 * The static block builds a third, for not-logged-in content, without keeping a reference.
 */
package app.compose2;

import app.screen.SingletonLambda;

import lambdas.ComposeLambdas;

public abstract class ComposeSingletons {
    public static final composable.ComposableBlock lambdaOne = ComposeLambdas.composableLambdaInstance(3494277, SingletonLambda.signInLambda, false);
    public static final composable.ComposableBlock lambdaTwo = ComposeLambdas.composableLambdaInstance(904353664, SingletonLambda.logInLambda, false);

    static {
        ComposeLambdas.composableLambdaInstance(1795328000, ComposableLambdas.notLoggedInContent, false);
    }
}
