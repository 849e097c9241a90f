package app.categories2

import app.categories.CategoryMenuRepository
import com.galnevik.android.modules.categories.presentation.business.CategoryViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class CategoryLoadingCollector(
    private val upstream: FlowCollector<Any>,
    private val viewModel: CategoryViewModel,
) : FlowCollector<CategoryScreenTracker> {

    override suspend fun emit(value: CategoryScreenTracker) {
        // Only the NoOpSync instance triggers a load; every other tracker value is ignored.
        if (value != NoOpSync.INSTANCE) return
        // Any failure other than cancellation while loading or emitting ends in the secondary state
        try {
            // PRIMARY is emitted before loading, so downstream sees it first.
            upstream.emit(SyncPair.PRIMARY)
            // The cast throws if the repository is another type, which leads to SECONDARY.
            val repo = viewModel.getCategories.repository as CategoryMenuRepository
            upstream.emit(ShowingCategories(repo.loadCategoryCells()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Cancellation is rethrown above, so a cancelled load does not emit SECONDARY.
            upstream.emit(SyncPair.SECONDARY)
        }
    }
}
