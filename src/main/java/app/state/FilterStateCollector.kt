/*
 * Turns reads of chipToggleStore into a snapshot flow and drops consecutive equal values. It hands
 * each change to a StateChangeCollector built from the brand flags and the dismiss callback.
 */
package app.state

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import w.c0_2

internal class FilterStateCollector(
    private val chipToggleStore: c0_2,
    private val brandsEnabled: Boolean,
    private val brandsAvailable: Boolean,
    private val dismissRequestConsumer: () -> Unit
) {

    suspend fun collectStore() {
        snapshotFlow(StateSnapshotReader(chipToggleStore, 0))
            .distinctUntilChanged()
            .collect(StateChangeCollector(brandsEnabled, brandsAvailable, dismissRequestConsumer))
    }
}
