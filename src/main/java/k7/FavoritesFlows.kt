package k7

import app.collection.Collection2
import app.collections.FilterOption
import app.collections.PageLoadOutcome
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Sends a new favorites screen state downstream; it replaces the current one. */
suspend fun emitState(downstream: FlowCollector<Any?>, state: FilterOption) = downstream.emit(state)

/** Sends a paging outcome downstream; the view model folds it into the shown favorites. */
suspend fun emitPageState(downstream: FlowCollector<Any?>, outcome: PageLoadOutcome) = downstream.emit(outcome)

/** The user's collections, refreshed from the server. */
suspend fun loadFavorites(viewModel: FavoritesViewModel): Flow<List<Collection2>> =
    viewModel.getAllCollection.syncCollections()
