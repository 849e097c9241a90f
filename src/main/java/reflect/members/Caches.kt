package reflect.members

import app.input.MultiLambda

internal object Caches {
    init {
        // Probes for java.lang.ClassValue; the outcome is not kept.
        kotlin.runCatching { Class.forName("java.lang.ClassValue") }.isSuccess
    }

    /**
     * Each call returns a new wrapper around compute; nothing is shared.
     */
    fun create(compute: MultiLambda<Any, Any?>): SetPaymentMethodCallback<Any, Any?> =
        SetPaymentMethodCallback(compute)
}
