/*
 * Turns form and failure callbacks into the result of a suspended coroutine. Each callback
 * completes the shared continuation, with a TokenizeCardModel on success, a MessageException on
 * service errors or exceptions, or false on failure. Only onFailure checks isActive before
 * resuming; the others resume directly.
 */
package app.myaccount.repository

import app.error.MessageException
import app.form.FormDataCallback
import app.form.ServiceError
import callbacks.FailureCallback
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import logging.ErrorLogger
import payment.model.TokenizeCardModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PaymentCallback(
    private val continuation: CancellableContinuation<Any?>
) : FormDataCallback, FailureCallback {

    override fun onListLoaded(errors: ArrayList<*>) {
        // Uses the first ServiceError's message, or an empty message when the list is empty or
        // that message is null.
        continuation.resumeWithException(
            MessageException(
                message = (errors.getOrNull(0) as ServiceError?)?.message ?: ""
            )
        )
    }

    override fun onError(exception: Exception) {
        continuation.resumeWithException(
            MessageException("")
        )
    }

    override fun onMapLoaded(responseData: Map<*, *>) {
        // Round-trips the raw map through JSON so Gson can build the typed model.
        val cardResponse: TokenizeCardModel =
            Gson().fromJson(
                Gson().toJson(responseData),
                CardResponseTypeToken().type
            )
        continuation.resume(
            value = cardResponse
        )
    }

    override fun onFailure(e: Exception) {
        ErrorLogger.log(e)
        if (continuation.isActive) {
            continuation.resume(
                value = false
            )
        }
    }
}
