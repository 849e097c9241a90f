package callbacks

/**
 * A request that can fail outside its own answers (PaymentCallback).
 */
interface FailureCallback {
    fun onFailure(e: Exception)
}
