/*
 * Runs EditAddressStateCollector each time the edit fragment reaches STARTED, cancelling its
 * collection when the fragment stops.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class StartedEditAddressCollector(
    private val editFragment: EditAddressFragment
) {
    suspend fun collect(scope: CoroutineScope) {
        // Returns only once the fragment's lifecycle is destroyed.
        editFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EditAddressStateCollector(editFragment).collect(this)
        }
    }
}
