package app.myaccount.coroutines

import app.address.actions.InvoiceAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel

/**
 * Only forwards the request into inputFlow; emit suspends until its collectors take it.
 */
internal suspend fun loadInvoiceData(
    viewModel: InvoiceDataViewModel,
    request: InvoiceAction
) = viewModel.inputFlow.emit(request)
