/*
 * Holds a list of any element type as an InvoiceDataListState.
 */
package app.address.actions

data class ShowingInvoiceDataList(val list: List<*>) : InvoiceDataListState()
