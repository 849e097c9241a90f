package app.coroutines3

import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import payment.model.CustomerAddress

/**
 * Buffer over a suspending loader: the loaded value is kept for [ttl], then loaded again on the
 * next read. Concurrent reads share one load.
 */
class AddressSource(
    private val ttl: Duration,
    private val loader: suspend () -> Any?
) : AddressBuffer() {
    private val mutex = Mutex()
    private var value: Any? = null
    private var loadedAt = 0L
    private var loaded = false

    override suspend fun get(): Any? = mutex.withLock {
        val now = System.currentTimeMillis()
        if (!loaded || now - loadedAt > ttl.inWholeMilliseconds) {
            value = loader()
            loadedAt = now
            loaded = true
        }
        value
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadAddresses(): Map<String, CustomerAddress> = (get() as? Map<String, CustomerAddress>).orEmpty()
}
