/*
 * Holds one static composable lambda built around ScreenContentLambdas.myAccountTitle, created
 * once when the class loads and then reused.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import composeruntime.ComposableLambda;
import contentlambdas.ScreenContentLambdas;
import lambdafactories.ComposeLambdas;

public abstract class ScreenComposables {
    public static final ComposableLambda screenContent = ComposeLambdas.composableLambda(-907542254,
        ScreenContentLambdas.myAccountTitle, false);
}
