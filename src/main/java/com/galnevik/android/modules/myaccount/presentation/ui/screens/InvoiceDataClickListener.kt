/*
 * Handles clicks on the invoice data screen. Action 0 pops the navigation back stack. Any other
 * action shows a new AddInvoiceDataFragment through the child fragment manager with tag
 * AddInvoice.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.view.View
import androidx.navigation.fragment.NavHostFragment

class InvoiceDataClickListener(
    private val fragment: InvoiceDataFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> with(fragment) {
                NavHostFragment.findNavController(this).popBackStack()
            }

            else -> with(fragment) {
                AddInvoiceDataFragment().also { fragment ->
                    fragment.show(childFragmentManager, "AddInvoice")
                }
            }
        }
    }

}
