/*
 * Connects a flow of choose-collection actions to a ChooseCollectionActionHandler, so each
 * upstream action is handled against the view model and its results reach the given collector.
 */
package app.favorites.continuations

import app.collections.ChooseCollectionAction
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseCollectionActionCollector(
    private val upstream: Flow<ChooseCollectionAction>,
    private val viewModel: ChooseCollectionViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Suspends until upstream completes; each call builds a new handler.
        upstream.collect(
            ChooseCollectionActionHandler(
                collector,
                viewModel
            )
        )
    }
}
