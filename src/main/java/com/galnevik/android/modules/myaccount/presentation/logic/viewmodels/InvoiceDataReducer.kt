package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import app.address.actions.InvoiceAction
import app.address.actions.InvoiceDataListState
import app.address.actions.InvoiceDataStatus
import app.address.actions.RemoveInvoiceData
import app.address.actions.ShowingInvoiceDataList

/**
 * Reducer of the invoice data list: a load request shows the spinner, a removal takes the entry
 * off the list on screen; other actions keep the state.
 */
class InvoiceDataReducer {
    fun reduce(current: InvoiceDataListState, action: InvoiceAction): InvoiceDataListState =
        when {
            action === InvoiceAction.Load -> InvoiceDataStatus.Loading
            action is RemoveInvoiceData && current is ShowingInvoiceDataList ->
                ShowingInvoiceDataList(current.list.filter { it != action.invoiceData })
            else -> current
        }
}
