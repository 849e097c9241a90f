/*
 * Suspends while it collects the product list view model's event flow and routes each event into a
 * ProductActionHandler. The handler gets the snack bar host, resources, filter view model,
 * counter, page and search states, clear-filters callback and favorite flag. The product list view
 * model itself is not passed on; only its events are.
 */
package app.data.flow

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.plp.category.CategoryListState
import app.plp.state.ShowingPage
import app.ui.compose.SnackBarHostState
import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import kotlinx.coroutines.CoroutineScope
import w.c0_2

class ObserveFilterStateLambda(
    private val viewModel: ProductListPageViewModel,
    private val messageHandler: SnackBarHostState,
    private val resources: Resources,
    private val onResult: (Any?) -> Unit,
    private val filterViewModel: FilterViewModel,
    private val counter: c0_2,
    private val itemsState: State<ShowingPage?>,
    private val searchState: CategoryListState,
    private val onClearFilters: () -> Unit,
    private val favoriteState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new handler is built on each invoke, so the only state it carries across relaunches is
        // the shared objects passed in.
        viewModel
            .eventsFlow
            .collect(
                ProductActionHandler(
                    messageHandler,
                    resources,
                    onResult,
                    filterViewModel,
                    counter,
                    itemsState,
                    searchState,
                    onClearFilters,
                    favoriteState
                )
            )
    }
}
