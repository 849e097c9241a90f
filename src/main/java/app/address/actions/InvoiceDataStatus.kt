package app.address.actions

/**
 * The invoice data list's states that carry no list: loading, and a failed load to retry.
 */
sealed class InvoiceDataStatus : InvoiceDataListState() {
    object Loading : InvoiceDataStatus()

    object Retry : InvoiceDataStatus()
}
