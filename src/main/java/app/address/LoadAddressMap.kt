/*
 * Wraps the address service call so that any failure other than cancellation yields an empty map.
 */
package app.address

import com.galnevik.android.modules.myaccount.data.source.AddressApiService
import app.coroutines.CoroutineUtils
import kotlin.coroutines.cancellation.CancellationException

class LoadAddressMap(
    private val repository: AddressRepository,
    private val service: AddressApiService,
) {
    // Falls back to an empty map when loading the addresses fails.
    suspend operator fun invoke(): Map<*, *> {
        // CancellationException is rethrown so that coroutine cancellation still reaches the
        // caller.
        return kotlin.runCatching {
            // A result that is not a map fails this cast and also yields the empty map.
            CoroutineUtils.execute { service.getAddresses() } as Map<*, *>
        }.onFailure { if (it is CancellationException) throw it }
            .getOrNull() ?: emptyMap<Any, Any>() as Map<*, *>
    }
}
