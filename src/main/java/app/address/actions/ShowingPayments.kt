/*
 * Holds payment methods as a list of any type, read as Any?.
 */
package app.address.actions

data class ShowingPayments(val paymentMethods: List<*>) : PaymentListState()
