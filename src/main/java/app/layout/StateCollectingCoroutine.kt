/*
 * Builds a suspend block that collects a snapshotFlow built from ViewStateProducer(source, 0) and
 * writes each emitted value into collector as a Boolean.
 */
package app.layout

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

fun stateCollectingCoroutine(
    source: Transition<*>,
    collector: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow(ViewStateProducer(source, 0)).collect(ViewStateCollector(0, collector))
}
