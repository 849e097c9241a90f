/*
 * Connects a flow of collection-detail actions to a CollectionDetailActionHandler, so each
 * upstream action is handled against the view model and list states reach the given collector.
 */
package app.favorites.continuations

import app.collections.CollectionDetailAction
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectionDetailActionCollector(
    private val upstream: Flow<CollectionDetailAction>,
    private val viewModel: CollectionDetailViewModel
) {
    /**
     * Suspends until upstream completes; each call builds a new handler.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(
            CollectionDetailActionHandler(
                collector,
                viewModel
            )
        )
    }
}
