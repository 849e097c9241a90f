/*
 * Turns each product list event into a UI effect: a snack bar, a filter job, a scroll, a dialog,
 * cleared filters or a loading flag. Its states and callbacks are shared with the caller, so each
 * effect is a write to that caller's state. Events it does not list are ignored.
 */
package app.data.flow

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.filters2.DiscountFilter
import app.filters2.FilterCollectJob
import app.plp.category.CategoryListState
import app.plp.state.FavoriteResult
import app.plp.state.ProductListLoaderAction
import app.plp.state.ShowLegalsDialog
import app.plp.state.ShowLoader
import app.plp.state.ShowProductToFavoriteSuccess
import app.plp.state.ShowingPage
import app.ui.compose.FeedbackType
import app.ui.compose.SnackBarHostState
import com.galnevik.android.R
import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import app.screen.q2_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import w.c0_2

class ProductActionHandler(
    private val messageHandler: SnackBarHostState,
    private val resources: Resources,
    private val onAddToCollection: (Any?) -> Unit,
    private val viewModel: FilterViewModel,
    private val counter: c0_2,
    private val itemsState: State<ShowingPage?>,
    private val searchState: CategoryListState,
    private val onClearFilters: () -> Unit,
    private val favoriteState: MutableState<Boolean>
) : FlowCollector<FavoriteResult> {

    override suspend fun emit(action: FavoriteResult) {
        when (action) {
            // requestError, filterIntent, scrollToProducts and clearFilters are matched by
            // equality, while the other cases are matched by type.
            ProductListLoaderAction.requestError -> {
                messageHandler.showSnackBar(
                    FeedbackType.Error,
                    resources.getString(R.string.label_error_request)
                )
            }

            is ShowProductToFavoriteSuccess -> {
                // The snack bar offers an add-to-collection action. Its returned result decides
                // below whether the product reaches onAddToCollection.
                val result = messageHandler.showSnackBar(
                    FeedbackType.Favorite,
                    resources.getString(R.string.label_productAddedToFavorites),
                    actionLabel = resources.getString(R.string.label_addToCollection)
                )

                if (result == q2_2.ActionPerformed) {
                    onAddToCollection(action.product)
                }
            }

            else -> {
                when (action) {
                    ProductListLoaderAction.filterIntent -> {
                        // The filter job runs in the filter view model's own scope, so emit
                        // returns right after launching it. The job lives as long as that scope,
                        // not this collection.
                        viewModel.viewModelScope.launch(
                            block = FilterCollectJob(viewModel, DiscountFilter, null)
                        )
                    }

                    ProductListLoaderAction.scrollToProducts -> {
                        // When counter.f() is positive, counter.h receives the current page's item
                        // count, or 0 if no page is showing. For a page of 24 items, h receives
                        // 24.
                        if (counter.f() > 0) {
                            val current = itemsState.value
                            val pageReact1 = current?.items?.size ?: 0
                            counter.h(pageReact1)
                        }
                    }

                    is ShowLegalsDialog -> {
                        // The dialog content becomes the search query, then the dialog is marked
                        // loading and active, in that order.
                        searchState.query.value = action.content
                        searchState.dialogState.loading.value = true
                        searchState.dialogState.toggle.active.value = true
                    }

                    ProductListLoaderAction.clearFilters -> {
                        onClearFilters()
                    }

                    is ShowLoader -> {
                        favoriteState.value = action.isLoading
                    }

                    else -> {
                        Unit
                    }
                }
            }
        }
    }
}
