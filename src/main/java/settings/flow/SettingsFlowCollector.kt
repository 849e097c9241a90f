/*
 * A single collector whose three untyped slots are read according to its index. Index 0 handles
 * settings events: ClearForm shows an error snackbar, and SubmitForm turns the loading state on.
 * Index 1 forwards a value downstream only when its key differs from the previous key. Other
 * indexes re-emit each value into the downstream collector under a given context. The slots are
 * typed only by the casts in emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package settings.flow

import android.content.res.Resources
import com.galnevik.android.R
import notifications.ClearForm
import notifications.SubmitForm
import app.compose.LoadingState
import app.ui.compose.FeedbackType
import app.ui.compose.SnackBarHostState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

class SettingsFlowCollector(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val index: Int
): FlowCollector<Any?> {

    /**
     * Builds the context-switching mode, filling the slots with the context, its thread context
     * elements and the forwarding block.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) :
        this(context, threadContextElements(context), emitTo(downstream), 2)

    override suspend fun emit(value: Any?) {
        when(index) {
            0 -> {
                val uiMessage = (first as SnackBarHostState)
                val resources = (second as Resources)
                val loading = (third as LoadingState)
                when (value) {
                    is ClearForm -> uiMessage.showSnackBar(FeedbackType.Error, resources.getString(R.string.label_error_request))
                    SubmitForm.INSTANCE -> {
                        loading.loading.value = true
                        loading.toggle.targetState = true
                    }
                }
            }

            1 -> {
                val distinct = first as DistinctFlowImpl<Any?>
                val key = distinct.keySelector.invoke(value)
                val previousKey = second as Ref.ObjectRef<Any?>
                // NULL means no key has been seen yet, so the first value always passes; for
                // example, keys a, a, b forward the first a and then b.
                if (previousKey.element === NULL || !distinct.areEquivalent.invoke(previousKey.element, key)) {
                    previousKey.element = key
                    (third as FlowCollector<Any?>).emit(value)
                }
            }

            else -> withContextUndispatched(first as CoroutineContext, value, second as Any, third as suspend (Any?) -> Unit)
        }
    }
}

// Forwards each value to the downstream collector; runs as the block of withContextUndispatched.
private fun emitTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
