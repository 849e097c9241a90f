/*
 * Collects the tracker flow through a CategoryLoadingCollector, which forwards SyncPair.PRIMARY,
 * then ShowingCategories or SyncPair.SECONDARY, to the given collector whenever NoOpSync.INSTANCE
 * arrives.
 */
package app.categories2

import com.galnevik.android.modules.categories.presentation.business.CategoryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoriesCollectLambda(
    private val flow: Flow<CategoryScreenTracker>,
    private val viewModel: CategoryViewModel,
) {
    suspend operator fun invoke(item: FlowCollector<Any>) {
        flow.collect(
            CategoryLoadingCollector(item, viewModel),
        )
    }
}
