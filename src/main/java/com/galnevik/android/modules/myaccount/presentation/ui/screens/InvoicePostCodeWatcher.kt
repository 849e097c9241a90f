package com.galnevik.android.modules.myaccount.presentation.ui.screens

import account.model.CountryLocation
import android.text.Editable
import android.text.TextWatcher
import app.address.actions.SetPostCode

/**
 * Sends each change of the invoice form's post code to the view model, which looks the post code
 * up and answers with its country location.
 */
class InvoicePostCodeWatcher(private val fragment: AddInvoiceDataFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.dispatch(SetPostCode(s?.toString().orEmpty(), CountryLocation(emptyMap(), emptyMap())))
    }
}
