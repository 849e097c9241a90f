/*
 * Forwards a form action to the view model's inputFlow, suspending until that emit returns.
 */
package app.myaccount.coroutines

import app.address.actions.FormAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel

internal suspend fun AddInvoiceDataViewModel.addInvoiceData(invoiceData: FormAction) {
    inputFlow.emit(invoiceData)
}
