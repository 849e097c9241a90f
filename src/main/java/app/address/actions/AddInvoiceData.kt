/*
 * Wraps one InvoiceData as an InvoiceAction; data class equality compares that entity.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData

data class AddInvoiceData(
    val invoiceData: InvoiceData
): InvoiceAction()
