package orders

import com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel
import kotlinx.coroutines.CoroutineScope

class LoadNextOrdersPage(
    private val viewModel: MyOrdersViewModel,
    private val filter: OrdersRequest
) {
    // Only requests another page while the current one is below the total.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Here pageSize holds the last loaded page and pageIndex holds the total, as set by
        // OrdersFetchCollector.
        if (viewModel.pageSize < viewModel.pageIndex) {
            viewModel.eventFlow.emit(filter)
        }
    }
}
