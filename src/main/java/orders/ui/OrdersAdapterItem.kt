package orders.ui

/**
 * A row of the orders list; viewType is one of the adapter's view type codes, such as PACKAGE.
 */
abstract class OrdersAdapterItem(val viewType: Int)
