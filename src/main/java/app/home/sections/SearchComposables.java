package app.home.sections;

import app.compose2.ComposableLambdas;

import composelambda.ComposeLambdaInstance;

import composeutil.ComposeLambdas;

/**
 * Composable lambda instances for the search bar, created once when the class loads.
 */
public abstract class SearchComposables {

    public static final ComposeLambdaInstance searchIconContent;

    static {
        searchIconContent = ComposeLambdas.lambdaInstance(1564258946, ComposableLambdas.plpSearchIcon, false);
        // Created for its side effect only; the instance is not kept.
        ComposeLambdas.lambdaInstance(-1907633750, ComposableLambdas.plpTopBarContent, false);
    }
}
