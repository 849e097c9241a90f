/*
 * Pushes its stored action into the view model's events flow; each collect call emits that same
 * action again.
 */
package app.favorites.continuations

import app.collections.CollectionDetailAction
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel

class CollectionDetailStateCollector(
    private val viewModel: CollectionDetailViewModel,
    private val action: CollectionDetailAction
) {
    suspend fun collect() {
        viewModel.events.emit(action)
    }
}
