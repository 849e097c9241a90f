/*
 * Starts three collections in the given scope, all ending when the scope is cancelled: view state
 * into CardFormHelper, effects into CardFormEventHandler, and the two validation checks into
 * onValidationChanged.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CardFormValidationCollector(
    private val fragment: CardFormFragment
) {
    fun collect(scope: CoroutineScope) {
        with(fragment) {
            viewModel.state.onEach(CardFormHelper(this)::emit)
                .launchIn(scope)

            viewModel.effects.onEach(CardFormEventHandler(this)::emit)
                .launchIn(scope)

            // Card number and expiry date validations are observed together
            combine(
                listOf(
                    isValidCard,
                    isValidDate
                )
            ) { validations -> onValidationChanged(validations) }
                .launchIn(scope)
        }
    }
}
