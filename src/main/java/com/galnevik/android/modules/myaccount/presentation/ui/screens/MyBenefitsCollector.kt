/*
 * Mirrors the benefits view state into the fragment, toggling the loader and, once benefits
 * arrive, replacing the adapter's items and redrawing the whole list.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.BenefitsLoading
import app.address.actions.ShowingBenefits
import kotlinx.coroutines.CoroutineScope

internal class MyBenefitsCollector(
    private val fragment: MyBenefitsFragment
) {
    suspend fun collect(scope: CoroutineScope) {
        with(fragment) {
            // collect returns only when the flow completes or the coroutine is cancelled.
            viewModel.state.collect { state ->
                when (state) {
                    BenefitsLoading -> MyBenefitsFragment.setLoading(this, true)
                    is ShowingBenefits -> {
                        MyBenefitsFragment.setLoading(this, false)
                        adapter.items = state.benefits
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
