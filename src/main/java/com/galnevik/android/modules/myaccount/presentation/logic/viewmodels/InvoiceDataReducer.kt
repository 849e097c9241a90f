package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import app.address.actions.AddInvoiceData
import app.address.actions.InvoiceAction
import app.address.actions.InvoiceDataListState
import app.address.actions.InvoiceDataStatus
import app.address.actions.RemoveInvoiceData
import app.address.actions.ShowingInvoiceDataList
import app.location.InvoiceServiceHolder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reducer of the invoice data list: a load request reads the stored invoice data (a failed read
 * shows the retry state), an added entry (the add form's result) joins the list on screen, a removal
 * takes the entry off it; other actions keep the state.
 */
class InvoiceDataReducer(private val getInvoicesData: InvoiceServiceHolder) {
    suspend fun reduce(current: InvoiceDataListState, action: InvoiceAction): InvoiceDataListState =
        when {
            action === InvoiceAction.Load -> try {
                ShowingInvoiceDataList(getInvoicesData.repository.getInvoiceDataList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                InvoiceDataStatus.Retry
            }
            action is AddInvoiceData && current is ShowingInvoiceDataList ->
                ShowingInvoiceDataList(current.list + action.invoiceData)
            action is RemoveInvoiceData && current is ShowingInvoiceDataList ->
                ShowingInvoiceDataList(current.list.filter { it != action.invoiceData })
            else -> current
        }
}
