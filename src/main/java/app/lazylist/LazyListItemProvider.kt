/*
 * Serves lazy list items from interval content. e composes one item inside a restart group and
 * stores a case 0 ItemContentLambda as the restart block, so a restart re-enters e with the same
 * index, key and mask. Keys come from the key index map when it has one and from the interval
 * content otherwise. Equality and hashing depend only on intervalContent.
 */
package app.lazylist

import androidx.compose.foundation.lazy.layout.o0_2

import composition.LambdaFactory

import runtime.Tracing
import runtime.UiComposer
import runtime.UiComposerImpl

class LazyListItemProvider(
    val state: ListState,
    val intervalContent: IntervalContent,
    val itemScope: ListItemScope,
    keyIndexMap: o0_2,
) : androidx.compose.foundation.lazy.layout.s_2 {
    val keyIndexMap: androidx.compose.foundation.lazy.layout.u_2 = keyIndexMap

    override fun c(): Int {
        return intervalContent.intervals.b
    }

    override fun e(index: Int, key: Any, composer: UiComposer, changed: Int) {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startRestartGroup(-462424778)
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventStart(-462424778, "androidx.compose.foundation.lazy.LazyListItemProviderImpl.Item (LazyListItemProvider.kt:75)")
        }
        androidx.compose.foundation.lazy.layout.n_2.b(
            key,
            index,
            state.pinnedItems,
            LambdaFactory.create(composerImpl, -824725566, LazyListItemProviderLambda(this, index, 0)),
            composerImpl,
            ((changed shl 3) and 0x70) or 0xe08,
        )
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventEnd()
        }

        // The safe call means no restart block is stored when endRestartGroup returns null.
        composerImpl.endRestartGroup()?.block = ItemContentLambda(this, index, key, changed, 0)
    }

    override fun a(index: Int) = keyIndexMap.a(index) ?: intervalContent.getKey(index)

    override fun b(key: Any): Int {
        return keyIndexMap.b(key)
    }

    override fun d(index: Int): Any? {
        // Finds the interval that holds index and queries its content with the index relative to
        // that interval. For example, index 12 in an interval whose a is 10 asks for position 2.
        val interval = intervalContent.intervals.c(index)
        return (interval.c as androidx.compose.foundation.lazy.layout.m_2)
            .b()
            .invoke(index - interval.a)
    }

    override fun hashCode(): Int {
        return intervalContent.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LazyListItemProvider) return false

        return intervalContent == other.intervalContent
    }
}
