package app.runtime.support

import app.concurrent.ContextScope
import kotlin.coroutines.CoroutineContext

/**
 * Reads and writes pass straight to the wrapped state. This class only adds a coroutine context.
 */
internal class DelegatingState(private val state: MutableState<Any?>, coroutineContext: CoroutineContext) :
	MutableState<Any?>, ContextScope {
	override var value: Any?
		get() = state.value
		set(value) {
			state.value = value
		}
	override val coroutineContext: CoroutineContext = coroutineContext
}
