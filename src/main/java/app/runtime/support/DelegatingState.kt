/*
 * Wraps a MutableState, passing every read and write of value straight to it, and also acts as a
 * CoroutineScope with the given context.
 */
package app.runtime.support

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

internal class DelegatingState(private val state: MutableState<Any?>, coroutineContext: CoroutineContext) :
	MutableState<Any?> by state, CoroutineScope {
	override var value: Any?
		get() = state.value
		set(value) {
			state.value = value
		}
	override val coroutineContext: CoroutineContext = coroutineContext
}
