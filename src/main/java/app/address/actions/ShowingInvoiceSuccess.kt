package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData

/**
 * Equality still covers invoiceData; only the printed name is shortened to ShowingSuccess.
 */
data class ShowingInvoiceSuccess(val invoiceData: InvoiceData) : FormState() {
    // Printed under the short state name.
    override fun toString(): String = "ShowingSuccess(invoiceData=$invoiceData)"
}
