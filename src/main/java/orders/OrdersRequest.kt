package orders

/**
 * Which page of orders to fetch: the first (InitialLoadPage) or the next (LoadNewPage).
 */
abstract class OrdersRequest
