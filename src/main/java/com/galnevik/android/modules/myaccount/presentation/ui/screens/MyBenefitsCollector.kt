package com.galnevik.android.modules.myaccount.presentation.ui.screens

import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddressStateHandler
import kotlinx.coroutines.CoroutineScope

internal class MyBenefitsCollector(
    private val fragment: MyBenefitsFragment
) {
    suspend fun collect(scope: CoroutineScope) {
        with(fragment) {
            // collect suspends until the benefits flow completes, or until the calling coroutine
            // is cancelled.
            viewModel.getBenefits.collect(AddressStateHandler(this))
        }
    }
}
