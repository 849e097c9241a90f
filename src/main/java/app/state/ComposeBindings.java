/*
 * Creates two shared static values from fixed keys and content objects when the class loads.
 */
package app.state;

import app.compose2.ComposableLambdas;

import n0.b_2;

import wb.e_2;

public abstract class ComposeBindings {

    public static final b_2 headerLambda = e_2.o(-271406673, ComposableLambdas.headerContent, false);
    public static final b_2 footerLambda = e_2.o(994610176, ComposableLambdas.footerContent, false);

    static {
        // This result is thrown away; the call just runs once at load.
        e_2.o(-1116364467, ComposableLambdas.extraContent, false);
    }
}
