/*
 * Pushes its stored action into the view model's collectionEvents; each collect call emits the
 * same action again.
 */
package app.favorites.continuations

import app.collections.ChooseCollectionAction
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel

class ChooseCollectionStateCollector(
    private val viewModel: ChooseCollectionViewModel,
    private val action: ChooseCollectionAction
) {
    suspend fun collect() {
        viewModel.collectionEvents.emit(action)
    }
}
