package app.ui.screens

import lambdas.LambdaBase
import semantics.ActionClickListener
import semantics.SemanticsDelegates
import semantics.SemanticsKeys

/**
 * A single instance serves every caller, since the lambda captures no state.
 */
internal object SemanticsEnabler : LambdaBase(1), (ActionClickListener) -> Unit {
    override fun invoke(action: ActionClickListener) {
        // Sets the boolean semantics property on the receiver to true.
        SemanticsKeys.flagKey.setValue(action, SemanticsDelegates.delegatedProperties[0], true)
    }
}
