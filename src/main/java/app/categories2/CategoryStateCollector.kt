/*
 * Emits the tracker supplied at construction into the view model's actions, suspending until that
 * emit returns.
 */
package app.categories2

import com.galnevik.android.modules.categories.presentation.business.CategoryViewModel
import kotlinx.coroutines.CoroutineScope

class CategoryStateCollector(
    private val viewModel: CategoryViewModel,
    private val tracker: CategoryScreenTracker,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.actions.emit(tracker)
    }
}
