package orders

/**
 * Event sent while a further page of orders is being loaded.
 */
object OrdersRefreshState : PagingEvent()
