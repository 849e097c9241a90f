/*
 * Runs RegisterCmrPointsCollector for the sheet each time it reaches STARTED and cancels it when
 * the sheet falls below that state. collect suspends until the lifecycle is destroyed.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleCollector(
    private val owner: RegisterCmrPointsSheet,
) {

    suspend fun collect() {
        @Suppress("UNCHECKED_CAST")
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, RegisterCmrPointsCollector(owner, null) as suspend CoroutineScope.() -> Unit)
    }
}
