/*
 * Turns an option picked in the add-invoice form into a SelectDigitalUsage dispatch on the
 * fragment's view model.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import com.galnevik.android.common.ui.component.SelectOptionFragment
import app.address.actions.SelectDigitalUsage
import account.model.DigitalInvoiceUsage

internal class InvoiceOptionSelectedHandler(
    private val fragment: AddInvoiceDataFragment
) : (String, SelectOptionFragment.Option) -> Unit {
    override fun invoke(key: String, option: SelectOptionFragment.Option) {
        // Fails fast when the invoice mappings have not been loaded yet.
        fragment.invoiceMappings
        // option.value must parse as an Int, otherwise toInt throws NumberFormatException. For
        // example, value "3" with label "Paper" gives DigitalInvoiceUsage(id = 3, name = "Paper").
        fragment.viewModel.dispatch(
            SelectDigitalUsage(itemSelected = DigitalInvoiceUsage(id = option.value.toInt(), name = option.label)),
        )
    }
}
