/*
 * Builds composable lambda wrappers once, at class load, each keyed by a fixed integer passed to
 * ComposeLambdas.create together with false.
 */
package app.compose;

import dialogs.DialogLambdas;
import factories.ComposeLambdas;
import holders.ComposableLambdaHolder;
import app.screen.SingletonLambda;

public abstract class ComposableSingletons {

    /**
     * Field initializers run in textual order before the static block, so all four stored holders
     * exist before the fifth create call.
     */
    public static final ComposableLambdaHolder scaffoldTitle = ComposeLambdas.create(786333131, DialogLambdas.titleLambda, false);
    public static final ComposableLambdaHolder scaffoldBody = ComposeLambdas.create(-1806435310, SingletonLambda.alertDialogContentTextLambda, false);
    public static final ComposableLambdaHolder scaffoldAction = ComposeLambdas.create(1348729797, SingletonLambda.buttonTextLambda, false);
    public static final ComposableLambdaHolder scaffoldFooter = ComposeLambdas.create(-1542738285, SingletonLambda.alertDialogButtonLambda, false);

    static {
        ComposeLambdas.create(-1069489698, DialogLambdas.extraLambda, false);
    }

}
