package go

/** Sent when the customer leaves the returns success screen for their orders. */
object BulkActionSource : FetchRequest()
