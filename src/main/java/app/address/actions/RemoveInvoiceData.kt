/*
 * Names one InvoiceData as an InvoiceAction, the same shape as AddInvoiceData but a distinct type.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData

data class RemoveInvoiceData(
    val invoiceData: InvoiceData
): InvoiceAction()
