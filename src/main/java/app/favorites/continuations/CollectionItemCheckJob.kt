/*
 * Emits ClearList, fetches one page of the current collection from the repository, waits, then
 * emits a LoadedNewPageEvent with that page, so collectors see the list emptied before it refills.
 */
package app.favorites.continuations

import app.collections.ClearList
import app.collections.CollectionDetailAction
import app.collections.LoadNewPageEvent
import app.collections.LoadedNewPageEvent
import app.collections.PageLoadState
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import favorites.FavoritesCollectionRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PageLoadState>.checkCollectionItem(
    viewModel: CollectionDetailViewModel,
    request: CollectionDetailAction,
) {
    emit(ClearList)
    // Any action other than LoadNewPageEvent throws ClassCastException here, after ClearList has
    // already been emitted.
    val pageEvent = request as LoadNewPageEvent
    val repository = viewModel.loadCollectionPage.repository as FavoritesCollectionRepository
    val paginator = repository.fetchCollectionPage(viewModel.collectionId, pageEvent.page, 10)
    delay(300)
    emit(LoadedNewPageEvent(paginator))
}
