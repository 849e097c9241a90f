package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class StartedLifecycleCollector(
    private val owner: RegisterCmrPointsSheet,
) {

    suspend fun collect() {
        // Same pattern as the deletion collector: observation runs only while the sheet is at
        // least STARTED.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, RegisterCmrPointsStateObserver(owner))
    }
}
