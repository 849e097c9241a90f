package usecases

import app.categories2.CategoryScreenTracker
import app.categories2.ProfilingEndNotifier
import app.categories2.ShowingCategories
import app.categories2.SyncPair
import domain.CategoryMapper

/**
 * Answers a categories screen action with the screen's next state: the loaded categories, or the
 * failed state (SyncPair.SECONDARY) when loading throws.
 */
class GetCategories(val repository: CategoryMapper) {
    suspend operator fun invoke(action: CategoryScreenTracker): ProfilingEndNotifier =
        try {
            ShowingCategories(repository.loadCategoryCells())
        } catch (e: Exception) {
            SyncPair.SECONDARY
        }
}
