package app.data.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class OffsetFlowCollector(
    private val delegate: Any?,
    private val offset: Int,
    private val mode: Int
) : FlowCollector<Any?> {

    // Mode 0 forwards the shifted index to a collector; other modes send the indexed value to a channel.
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Subtracts offset plus one, so with offset 3 an incoming 7 is emitted as 3.
            0 -> (delegate as FlowCollector<Any?>).emit((value as Int) - offset - 1)
            else -> {
                (delegate as Channel<Any?>).send(IndexedValue(offset, value))
                // Yielding after each send lets other coroutines, such as the channel's consumer,
                // run between values.
                yield()
            }
        }
    }
}
