package app.favorites.continuations

import app.collections.NoPageLoad
import app.collections.PageLoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the NoPageLoad state as the first value to this collector.
 */
suspend fun FlowCollector<PageLoadState>.collectFavoritesStart() {
    emit(NoPageLoad)
}
