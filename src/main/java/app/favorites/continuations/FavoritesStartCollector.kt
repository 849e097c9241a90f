package app.favorites.continuations

import app.collections.PageLoadIdle
import app.collections.PageLoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the idle page-load state (PageLoadIdle) as the first value to this collector.
 */
suspend fun FlowCollector<PageLoadState>.collectFavoritesStart() {
    emit(PageLoadIdle.INSTANCE)
}
