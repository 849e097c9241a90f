/*
 * Builds the FormData for the alternative recipient. The stored order receiver, a pair of receiver
 * type and field values, is loaded first, then the store form with key "alternative_recipient".
 * Both loads run one after the other in the caller's coroutine.
 */
package app.checkout

import app.coroutines.OrderReceiverInteractor
import app.myaccount.repository.StoreFormRepository
import app.checkout3.FormData

class AlternativeRecipientLoader(
    private val storeRepository: StoreFormRepository,
    private val orderReceiverRepository: OrderReceiverInteractor,
) {

    suspend fun loadAlternativeRecipient(): FormData {
        val currentState = orderReceiverRepository.loadOrderReceiver()
        // If loadForm returns null, the !! assertion below throws a NullPointerException.
        val storeFormModel = storeRepository.loadForm("alternative_recipient")
        return FormData(
            form = storeFormModel!!,
            fieldValues = currentState.second,
            orderReceiverType = currentState.first,
        )
    }
}
