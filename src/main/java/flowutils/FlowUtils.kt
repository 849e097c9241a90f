package flowutils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Emitters of the MVI flows: states, results, actions and events all go to the same collector.
 */
object FlowUtils {
    @JvmStatic
    suspend fun <T> emitState(collector: FlowCollector<T>, value: T) = collector.emit(value)

    @JvmStatic
    suspend fun <T> emitEvent(collector: FlowCollector<T>, value: T) = collector.emit(value)

    @JvmStatic
    suspend fun <T> emitValue(collector: FlowCollector<T>, value: T) = collector.emit(value)

    @JvmStatic
    suspend fun <T> emitRequest(collector: FlowCollector<T>, value: T) = collector.emit(value)

    @JvmStatic
    suspend fun <T> emit(collector: FlowCollector<T>, value: T) = collector.emit(value)
}

suspend fun <T> FlowCollector<T>.emitState(value: T) = emit(value)

suspend fun <T> FlowCollector<T>.emitResult(value: T) = emit(value)

suspend fun <T> FlowCollector<T>.emitAction(value: T) = emit(value)

suspend fun <T> FlowCollector<T>.emitValue(value: T) = emit(value)

suspend fun <T> FlowCollector<T>.emitTo(value: T) = emit(value)

/**
 * Runs [block] in the view's lifecycle each time it reaches [state], cancelling it when it drops
 * below.
 */
fun Fragment.repeatWithViewLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}
