/*
 * Paging event carrying the order items fetched for one more page.
 */
package orders

import orders.ui.OrdersAdapterItem

data class LoadPage(val orders: List<OrdersAdapterItem>) : PagingEvent()
