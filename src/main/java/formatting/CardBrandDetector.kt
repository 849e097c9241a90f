package formatting

/**
 * The formatter that InvoiceAdapter is built with; the adapter calls none of its members.
 */
class CardBrandDetector
