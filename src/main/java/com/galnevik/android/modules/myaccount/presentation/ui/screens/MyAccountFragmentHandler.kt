/*
 * Serves as several callbacks of MyAccountFragment, chosen by the index given at construction.
 * Index 1 is composable content that wraps the screen in AppTheme and runs index 0 inside it
 * through composableLambda. Index 0 collects the view model's UI state, sets up event observation
 * and renders ComposeDetailsSection. Index 2 is a fragment result listener that reports a
 * confirmed OTP, and any higher index reports that some result was received.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.address.actions.MyAccountEvent
import app.address.actions.MyAccountUiState
import app.compose.ComposeDetailsSection
import app.favorites.collection.NavigationActionReference
import app.reference.FunctionReferenceAdapter
import app.theme.AppTheme
import app.ui.compose.rememberSnackBarHostState
import com.galnevik.android.utils.GalnevikApplication
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class MyAccountFragmentHandler(
    private val fragment: MyAccountFragment,
    private val index: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                // For content callbacks, the untyped arguments are the composer and the changed
                // flags.
                content(p1 as Composer, (p2 as Number).toInt())
            }

            1 -> {
                content(p1 as Composer, (p2 as Number).toInt())
            }

            2 -> {
                // For result callbacks, the arguments are the request key and the result bundle.
                // The key is passed along but never read.
                val requestKey = p1 as String
                onResult(p2 as Bundle, requestKey)
            }

            else -> {
                val requestKey = p1 as String
                onResult(p2 as Bundle, requestKey)
            }
        }
    }

    private fun onResult(result: Bundle, requestKey: String) {
        when (index) {
            2 -> {
                // Only an explicit true counts here. A missing key defaults to false and sends
                // nothing.
                if (result.getBoolean("otp_selected_option", false)) {
                    fragment.viewModel.onEvent(MyAccountEvent.OtpConfirmed)
                }
            }

            else -> {
                // This is sent for any result, whatever the bundle holds.
                fragment.viewModel.onEvent(MyAccountEvent.ResultReceived)
            }
        }
    }

    // Runs composable content with the caller's composer, as a compiled composable lambda runs.
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private fun content(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // If the changed bits masked with 0xb equal 2 and the composer is skipping, the
                // whole group is skipped and nothing below runs.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The skip return above comes before the trace start, so a skipped group never
                // leaves a trace section open.
                if (isTraceInProgress()) {
                    traceEventStart(
                        678420931,
                        changed,
                        -1,
                        "com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MyAccountFragment.kt:68)"
                    )
                }
                compose(composer, changed) {
                // collectAsState makes this content recompose whenever the view model publishes a
                // new state. The cast assumes every value is a MyAccountUiState.
                val state = fragment.viewModel.uiState.collectAsState().value as MyAccountUiState
                val snackBarHostState = rememberSnackBarHostState()
                ComposeDetailsSection.observeEvents(
                    fragment.viewModel,
                    snackBarHostState,
                    NavigationActionReference(1, fragment),
                    MyAccountActionHandler(0, fragment),
                    MyAccountAction(fragment, 0),
                )
                val onEvent = FunctionReferenceAdapter(6, fragment.viewModel)
                // The value is asserted non-null, so composing throws if it is still null.
                val cartItemsCount = GalnevikApplication.retryCount!!
                val onCartClick = FunctionReferenceAdapter(7, fragment)
                ComposeDetailsSection.render(
                    state,
                    snackBarHostState,
                    cartItemsCount,
                    MyAccountAction(fragment, 1),
                    onEvent,
                    onCartClick,
                    MyAccountAction(fragment, 2),
                    MyAccountAction(fragment, 3),
                )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1418624962,
                        changed,
                        -1,
                        "com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountFragment.onCreateView.<anonymous>.<anonymous> (MyAccountFragment.kt:67)"
                    )
                }
                // The inner content is registered under the same key that index 0 traces with. It
                // is then invoked inside AppTheme with changed 0, so the theme covers everything
                // ComposeDetailsSection draws.
                val inner = composableLambda(composer, 678420931, true, MyAccountFragmentHandler(fragment, 0))
                compose(composer, 6) { AppTheme { inner(currentComposer, 0) } }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
