/*
 * Runs one suspend function of a collector and a value whose behaviour an integer kind picks, so
 * one class can serve as the block given to flow operators (CollectionObserverCoroutine passes
 * kind 1 to transformLatest) and as a block run on a holder's scope. For each kind, the collector
 * is cast to FlowCollector and the value to the type that kind expects, so a value of another type
 * throws ClassCastException. The error kinds differ in what they emit: kinds 3, 4 and 6 always
 * emit, while kinds 5 and 7 emit only for some throwables.
 */
package app.favorites.collection

import app.address.actions.ShowingError
import app.collections.ShowingFavorites
import app.collections.ShowingList
import app.reviews.mvi.Error
import kotlinx.coroutines.CoroutineScope as Scope
import app.screen.ScopeHolder
import go.DisplayingError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.NoConnectionException
import orders.PagingIdle
import flowutils.FlowUtils

/**
 * Shared flow step: kinds 0-2 forward an inner flow, kinds 3-7 turn an error into a state,
 * kind 8 runs the stored block on the holder's scope.
 */
class CollectionCoroutine private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val block: Any?
) : suspend (Any?, Any?) -> Unit {

    /**
     * Leaves holder and block null, which suits kinds 0 to 7 because they read only the collector
     * and value arguments.
     */
    constructor(kind: Int) : this(kind, null, null)

    /**
     * Fixes the kind at 8 so that invoke reaches the else branch, where the collector and value
     * arguments are ignored.
     */
    constructor(holder: ScopeHolder, block: suspend (Scope) -> Unit) : this(8, holder, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: Any?, value: Any?) {
        when (this.kind) {
            // emitAll suspends until the inner flow completes; under transformLatest a newer
            // upstream value cancels that collection.
            0 -> {
                val it = value as ShowingList
                (collector as FlowCollector<Any?>).emitAll(it.items)
            }
            1 -> {
                val it = value as ShowingFavorites
                (collector as FlowCollector<Any?>).emitAll(it.collections)
            }
            2 -> {
                val it = value as ShowingFavorites
                (collector as FlowCollector<Any?>).emitAll(it.items)
            }
            // A throwable with no localized message is reported with an empty message rather than
            // null.
            3 -> {
                val it = value as Throwable
                val message = it.localizedMessage ?: ""
                (collector as FlowCollector<Any?>).emit(ShowingError(message))
            }
            4 -> {
                val it = value as Throwable
                val message = it.localizedMessage ?: ""
                (collector as FlowCollector<Any?>).emit(orders.Error(message))
            }
            5 -> {
                val it = value as Throwable
                // Only a NoConnectionException yields PagingIdle; any other throwable passes
                // through without emitting anything.
                if (it is NoConnectionException) {
                    FlowUtils.emit(collector as FlowCollector<Any?>, PagingIdle.INSTANCE)
                }
            }
            6 -> {
                val it = value as Throwable
                (collector as FlowCollector<Any?>).emit(DisplayingError(it))
            }
            7 -> {
                val it = value as Throwable
                // Only Exception subclasses emit; for one with a null message, toString() sends
                // the text "null".
                if (it is Exception) {
                    FlowUtils.emit(collector as FlowCollector<Any?>, Error(it.message.toString()))
                }
            }
            else -> {
                // Reached by any kind other than 0 to 7; the scope is read from the holder at call
                // time.
                val scope = (this.holder as ScopeHolder).scope
                val action = this.block as suspend (Scope) -> Unit
                action.invoke(scope)
            }
        }
    }
}
