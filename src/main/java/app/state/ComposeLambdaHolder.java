/*
 * Exposes one shared static value and makes a second factory call whose result is discarded.
 */
package app.state;

import app.compose2.ComposableLambdas;

import n0.b_2;

import wb.e_2;

public abstract class ComposeLambdaHolder {

    public static final b_2 contentLambda = e_2.o(-2072910696, ComposableLambdas.holderContent, false);

    static {
        e_2.o(713655261, ComposableLambdas.holderExtraContent, false);
    }
}
