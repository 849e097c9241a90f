/*
 * Starts a favorites page-state flow by emitting the single PageLoadIdle.INSTANCE value.
 */
package app.favorites.continuations

import app.collections.PageLoadIdle
import app.collections.PageLoadState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PageLoadState>.emitDefaultFavorites() {
    emit(PageLoadIdle.INSTANCE)
}
