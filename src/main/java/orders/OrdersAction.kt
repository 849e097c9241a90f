package orders

/**
 * What a tap on an order row asks for: open the detail or copy the order number.
 */
abstract class OrdersAction
