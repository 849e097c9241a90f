package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.address.actions.LoadEvent

internal class AddressesClickListener(
    private val fragment: AddressesFragment,
    private val index: Int
) : View.OnClickListener {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onClick(v: View?) {
        when(index) {
            // Index zero navigates back; any other index (the add button) asks the view model for
            // a new address, through the same OTP check as an edit.
            DEFAULT_VALUE -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> {
                // The loader is shown before the event is sent; hiding it depends on a later
                // state.
                fragment.loaderDialog.showLoader()

                var event = LoadEvent.SECOND

                fragment.viewModel.dispatch(event)
            }
        }
    }
}
