package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import app.address.actions.AddInvoiceData
import app.address.actions.InvoiceDataListState
import app.address.actions.RemoveInvoiceData
import app.address.actions.ShowingInvoiceDataList

/**
 * Reducer of the invoice data list: a state that InvoiceCollector emits (loading, the stored
 * invoice data, a failed load to retry) replaces the current one, an added entry (the add form's
 * result) joins the list on screen, a removal (once the server has deleted it) takes the entry off
 * it; other actions keep the state.
 */
class InvoiceDataReducer {
    fun reduce(current: InvoiceDataListState, action: Any): InvoiceDataListState =
        when {
            action is InvoiceDataListState -> action
            action is AddInvoiceData && current is ShowingInvoiceDataList ->
                ShowingInvoiceDataList(current.list + action.invoiceData)
            action is RemoveInvoiceData && current is ShowingInvoiceDataList ->
                ShowingInvoiceDataList(current.list.filter { it != action.invoiceData })
            else -> current
        }
}
