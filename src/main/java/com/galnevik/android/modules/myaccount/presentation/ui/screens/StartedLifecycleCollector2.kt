/*
 * Runs RegisterLoyaltyCollector each time the fragment reaches STARTED and cancels it on STOP.
 * invoke suspends until the lifecycle is destroyed.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class StartedLifecycleCollector2(
    private val owner: RegisterLoyaltyFragment,
) {
    suspend operator fun invoke() {
        val owner = this.owner
        val state = Lifecycle.State.STARTED
        val collector = RegisterLoyaltyCollector(owner)
        // This follows the fragment's own lifecycle, not its view lifecycle.
        owner.repeatOnLifecycle(state, collector)
    }
}
