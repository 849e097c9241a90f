/*
 * Suspends while passing each view model state to a collector bound to this screen.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.layout.ViewStateCollector

class ChangeEmailCollector(
    private val screen: ChangeEmailFragment,
) {
    suspend fun collect() {
        screen.viewModel.state.collect(ViewStateCollector(7, screen))
    }
}
