/*
 * Handles collection-detail actions. The first-page load emits list states downstream. Paging,
 * removal, renaming and refresh run through the view model's executeAction, and adding to cart
 * reports through the view model's effects flow. Only the first-page path writes to the downstream
 * collector; the other branches emit nothing there.
 */
package app.favorites.continuations

import app.collections.AddProductToCartAction
import app.collections.CollectionDetailAction
import app.collections.EditCollection
import app.collections.ItemChange
import app.collections.LoadNewPageEvent
import app.collections.NoPageLoad
import app.collections.PageLoadEmpty
import app.collections.RemoveProduct
import app.collections.ListSort
import app.collections.ShowErrorState
import app.collections.ShowingList
import app.error.MessageException
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import favorites.FavoritesCollectionRepository
import favorites.NETWORK_PAGE_SIZE
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class CollectionDetailActionHandler(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: CollectionDetailViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a CollectionDetailAction makes the cast throw ClassCastException;
        // actions without a branch are ignored.
        when (val action = value as CollectionDetailAction) {
            is NoPageLoad -> loadFirstPage()
            is LoadNewPageEvent -> {
                // The repository must be a FavoritesCollectionRepository or the cast throws; the
                // requested page of this collection is fetched with NETWORK_PAGE_SIZE.
                viewModel.executeAction {
                    (viewModel.loadCollectionPage.repository as FavoritesCollectionRepository).fetchCollectionPage(viewModel.collectionId, action.page, NETWORK_PAGE_SIZE)
                }
            }
            is RemoveProduct -> {
                viewModel.executeAction {
                    removeProduct(viewModel, action)
                }
            }
            is EditCollection -> {
                viewModel.executeAction {
                    renameCollection(viewModel, action)
                }
            }
            is PageLoadEmpty -> {
                viewModel.executeAction {
                    refreshCollection(viewModel)
                }
            }
            is AddProductToCartAction -> {
                // Success emits ItemChange.FIRST. A MessageException's message is shown through
                // ShowErrorState, and any other error gets ShowErrorState with no arguments.
                try {
                    viewModel.addProductToCart.repository.addToCart(action.product)
                    viewModel.effects.emit(ItemChange.FIRST)
                } catch (error: Throwable) {
                    if (error is MessageException) {
                        viewModel.effects.emit(ShowErrorState(error.message))
                    } else {
                        viewModel.effects.emit(ShowErrorState())
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Emits ListSort.FIRST before fetching. A successful fetch is shown as one complete page
     * (currentPage 1, hasMorePages false), so all returned products appear at once, and a failure
     * emits ListSort.SECOND.
     */
    private suspend fun loadFirstPage() {
        // runCatching only wraps the repository call; downstream emits and cancellation propagate.
        downstream.emit(ListSort.FIRST)
        runCatching {
            viewModel.getCollection.repository.getCollectionProducts(viewModel.collectionId)
        }.onSuccess { collectionProducts ->
            downstream.emit(
                ShowingList(
                    items = collectionProducts,
                    currentPage = 1,
                    hasMorePages = false,
                    isLoadingNewPage = false
                )
            )
        }.onFailure {
            // runCatching also catches CancellationException, so it is rethrown here; otherwise a
            // cancelled load would emit ListSort.SECOND instead of stopping.
            if (it is CancellationException) throw it
            downstream.emit(ListSort.SECOND)
        }
    }
}
