/*
 * Restarts SuccessDeletionCollector each time the fragment reaches STARTED and cancels it when the
 * fragment falls below that state.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SuccessDeletionLifecycleCollector(
    private val fragment: DeleteAccountResultFragment,
) {

    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { SuccessDeletionCollector(fragment).collect() }
    }
}
