/*
 * Starts one pendingCallJob per call-map entry concurrently in scope, then waits for all of them.
 */
package app.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun enqueueAllCallsJob(scope: CoroutineScope, coordinator: CallCoordinator) = 
    coordinator.callMap.map { entry -> scope.async { pendingCallJob(coordinator, entry) } }.awaitAll()
