/*
 * Raised when a reducer gets a state and payload pair it cannot handle.
 */
package com.galnevik.android.common.reducer

class UnsupportedReduceOperationException(state: Any?, payload: Any?) : UnsupportedOperationException() {

	override val cause: Throwable? = null

	/**
	 * Both values appear through their string form, so null prints as "null".
	 */
	override val message = "Unsupported reduce operation: state $state with payload $payload"

}
