/*
 * Restarts CardFormValidationCollector's collections each time the fragment reaches STARTED and
 * cancels them when it stops.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class StartedCardFormCollector(
    private val fragment: CardFormFragment
) {
    suspend fun collect(scope: CoroutineScope) {
        // Each start passes a new scope to collect.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CardFormValidationCollector(fragment).collect(this)
        }
    }
}
