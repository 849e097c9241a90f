/*
 * Order detail state that reports a failure through its message text.
 */
package orders

data class Error(val messageError: String): OrderDetailState()
