/*
 * Builds three composable lambda instances from SingletonLambda once, when the class initializes,
 * and publishes them as static fields. Every reference shares these same three instances.
 */
package app.home.sections;

import app.screen.SingletonLambda;

import composelambda.ComposeLambdaInstance;

import composeutil.ComposeLambdas;

public abstract class ProductComposables {

    public static final ComposeLambdaInstance listItemContent;

    public static final ComposeLambdaInstance listItemSpacerContent;

    public static final ComposeLambdaInstance visibilityContent;

    static {
        listItemContent = ComposeLambdas.lambdaInstance(-1001560601, SingletonLambda.pageContentListItemLambda, false);
        listItemSpacerContent = ComposeLambdas.lambdaInstance(-60628784, SingletonLambda.pageContentListItemSpacerLambda, false);
        visibilityContent = ComposeLambdas.lambdaInstance(-358509114, SingletonLambda.pageContentVisibilityLambda, false);
    }
}
