/*
 * Feeds every snapshot change of targetState into offsetState through the kind 0 dispatch, with
 * scope running animations; invoke suspends while collecting.
 */
package app.flow2

import androidx.compose.runtime.snapshotFlow
import app.runtime.support.ComposeState
import kotlinx.coroutines.CoroutineScope

class SourceCollectingBlock(
    private val targetState: ComposeState<Any?>,
    private val offsetState: OffsetState,
) {

    suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { targetState.value }.collect(CollectorDispatch(kind = 0, argument = offsetState, receiver = scope))
    }
}
