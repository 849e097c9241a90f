/*
 * Orders action carrying the order number to be copied.
 */
package orders

data class CopyOrderNumber(val orderNumber: String): OrdersAction()
