package rating

import orders.DisplayingMyOrders
import orders.LoadPage
import orders.PagingState

/**
 * The orders list's reducer: a new paging state replaces the current one, and a further page's
 * items are appended to the orders on screen.
 */
class RatingConverter {
    fun reduce(current: PagingState, result: Any?): PagingState = when (result) {
        is PagingState -> result
        is LoadPage -> if (current is DisplayingMyOrders) current.copy(orders = current.orders + result.orders) else current
        else -> current
    }
}
