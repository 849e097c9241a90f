package app.home.sections;

import app.compose2.ComposableLambdas;
import app.screen.SingletonLambda;

import composelambda.ComposeLambdaInstance;

import composeutil.ComposeLambdas;

/**
 * Holds composable lambda instances built once when the class is first loaded.
 */
public abstract class BannerComposables {

    public static final ComposeLambdaInstance bannerContent;

    static {
        // The int is the composable key passed to lambdaInstance; false is passed as its third
        // argument.
        bannerContent = ComposeLambdas.lambdaInstance(1913655063, SingletonLambda.noProductFoundsButtonLambda, false);
        // Created for its side effect only; the instance is not kept.
        ComposeLambdas.lambdaInstance(-420480557, ComposableLambdas.noProductFoundContent, false);
    }
}
