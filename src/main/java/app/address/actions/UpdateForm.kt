/*
 * Holds a map of any key and value types as an InvoiceModel.
 */
package app.address.actions

data class UpdateForm(val values: Map<*, *>) : InvoiceModel()
