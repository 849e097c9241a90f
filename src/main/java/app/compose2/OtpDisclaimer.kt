/*
 * Draws a rounded disclaimer card whose content, built around the click callback, is registered as
 * a composable lambda, following the restartable-group protocol. The function opens a restart
 * group and works out change flags for its two parameters. It skips when both are unchanged;
 * otherwise it resolves the default modifier and emits the card. At the end it registers a
 * recompose callback that holds the same arguments, so this call can be rerun on its own.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import design.CardComponents

import lambdafactory.LambdaFactory

import layouts.ActionLambda

import modifiers.EmptyModifier
import modifiers.UiModifier

import shapes.ShapeFactory

/**
 * Card background color, created once when the file loads and shared by every call.
 */
@JvmField
val disclaimerColor = androidx.compose.ui.graphics.a_2.d(4294965476L)

/**
 * Bit 1 of defaults marks the callback as defaulted and bit 2 marks the modifier. changed carries
 * the caller's change flags for both parameters.
 */
fun OtpDisclaimer(changed: Int, defaults: Int, compose: Composer, modifier: UiModifier?, onClickDisclaimer: () -> Unit) {
    val composerImpl = compose as ComposerImpl
    composerImpl.startRestartGroup(-366233180)
    // Callback flags: 6 when defaulted. If the caller left the callback's state undecided (changed
    // and 14 is 0), changedInstance adds 4 when the instance differs from the last pass and 2 when
    // it is the same.
    val dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        changed or if (composerImpl.changedInstance(onClickDisclaimer)) 4 else 2
    } else {
        changed
    }
    // Modifier flags sit in the next bits: 48 when defaulted, otherwise 32 when the modifier
    // changed and 16 when it is equal to the last pass.
    val flags = if ((defaults and 2) != 0) {
        dirty or 48
    } else if ((changed and 112) == 0) {
        dirty or if (composerImpl.changed(modifier)) 32 else 16
    } else {
        dirty
    }
    var currentModifier = modifier
    // Mask 91 keeps the force bit and both parameters' state bits, and 18 means both parameters
    // are the same. For example, changed = 0 and defaults = 0, with the same callback and
    // modifier, gives 0 or 2 or 16 = 18, so a skipping composer jumps past the card.
    if ((flags and 91) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The default modifier is substituted only when the body runs. On a skip, currentModifier
        // keeps the passed value, which may be null.
        if ((defaults and 2) != 0) {
            currentModifier = EmptyModifier.instance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -366233180,
                "com.galnevik.android.modules.myaccount.presentation.ui.components.OtpDisclaimer (OtpDisclaimer.kt:29)"
            )
        }
        // Rounded shape with radius 8 and the shared disclaimer color. The content lambda captures
        // onClickDisclaimer.
        CardComponents.card(
            androidx.compose.foundation.layout.c_2.d(currentModifier),
            ShapeFactory.rounded(8),
            disclaimerColor,
            5,
            LambdaFactory.composableLambda(composerImpl, 1976491425, ActionLambda(18, onClickDisclaimer)),
            composerImpl,
            1769856,
            24
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // endRestartGroup returns null when no recompose scope is needed, and the function then
    // returns. Otherwise the scope gets a callback holding the same click handler, the resolved
    // modifier and the original flag words, so the call can be rerun alone.
    val scope = composerImpl.endRestartGroup() ?: return
    scope.updateScope(OtpDisclaimerRecompose(onClickDisclaimer, currentModifier, changed, defaults))
}
