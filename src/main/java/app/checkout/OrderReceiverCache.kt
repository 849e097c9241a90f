/*
 * Holds an OrderReceiverInteractor as a public property and no other state.
 */
package app.checkout

import app.coroutines.OrderReceiverInteractor

class OrderReceiverCache(
    val orderReceiverRepository: OrderReceiverInteractor
)
