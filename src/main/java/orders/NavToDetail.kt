/*
 * Orders action that asks to open the detail for one order number.
 */
package orders

data class NavToDetail(val orderNumber: String) : OrdersAction()
