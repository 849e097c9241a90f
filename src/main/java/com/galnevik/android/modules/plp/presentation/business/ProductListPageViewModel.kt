package com.galnevik.android.modules.plp.presentation.business

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines2.AccountTransfer
import app.coroutines2.PasswordReset
import app.filters2.FilterListBuilder
import app.plp.pageloader.PageContentDependencies
import app.plp.pageloader.PageStoreDependencies
import app.plp.pageloader.SponsoredPageDependencies
import app.plp.pageloader.SponsoredProductsSource
import app.plp.state.FilterChipsBuilder
import app.plp.state.FavoriteResult
import app.plp.state.AddProductPage
import app.plp.state.AddProductToFavorite
import app.plp.state.CheckProductFavorite
import app.plp.state.ShowProductToFavoriteSuccess
import app.plp.state.ApplyFilters
import app.plp.state.ApplyFilteredProducts
import app.filter.FilterItem
import app.filters2.FilterListBuilder.Companion.countActiveFilters
import app.plp.state.AddShippingEstimateToProduct
import app.plp.state.LoadNewPage
import app.plp.state.PageState
import app.plp.state.ShowingPage
import app.plp.state.ProductListState
import app.plp.state.ProductVisible
import app.plp.state.ProductListIntent
import app.plp.state.ProductListLoaderAction
import app.plp.state.ShowLoader
import app.plp.state.SortLabelHolder
import app.plp.state.refresh
import account.model.FormRepositoryHolder
import logging.ErrorLogger
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import repositories.RepositoryHolder

class ProductListPageViewModel(
    private val getPageContent: SponsoredPageDependencies,
    private val loadProductPage: PageContentDependencies,
    private val getShippingEstimate: PageStoreDependencies,
    private val getFilters: RepositoryHolder,
    private val filterProducts: SponsoredProductsSource,
    private val addFavorite: AccountTransfer,
    private val removeFavorite: PasswordReset,
    private val getStaticContent: FormRepositoryHolder,
    val filterBuilder: FilterListBuilder,
    private val tabButtonDataListBuilder: FilterChipsBuilder,
    private val reducer: SortLabelHolder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var pageContent: PageContent? = savedStateHandle.get<Any>("PLP_ACTION_KEY") as? PageContent

    val intents = MutableSharedFlow<ProductListIntent>()

    /**
     * Events go through a shared flow with no replay, so an event emitted while nothing collects
     * is dropped.
     */
    val events = MutableSharedFlow<FavoriteResult>()
    val eventsFlow = events.asSharedFlow()

    /**
     * ProductListLoaderAction is prepended so the first reduction runs as soon as the flow is
     * collected, before any intent arrives.
     */
    val uiState = intents
        .onStart { emit(LoadNewPage(1)) }
        .flatMapMerge { intent -> handleIntent(intent) }
        .scan(refresh) { state, result -> reducer.reduce(state, result) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = refresh
        )

    /**
     * Emission is launched because emit suspends until subscribers take the value; callers from
     * the UI can stay non-suspending.
     */
    fun onIntent(intent: ProductListIntent) {
        viewModelScope.launch {
            intents.emit(intent)
        }
    }

    // Each intent's results for the reducer: a requested page's products, a hearted product, a visible product's shipping estimate.
    private fun handleIntent(intent: ProductListIntent): Flow<ProductListState> {
        val content = pageContent ?: return emptyFlow()
        return when (intent) {
            // The first page loads the whole page (header, sort options, products); later pages add products.
            is LoadNewPage -> flow { dispatchAction {
                if (intent.page <= 1) {
                    val page = getPageContent.repository.loadPageContent(content)
                    // The page's filters, as the catalog answered them with the page.
                    val filters = getFilters.repository.loadFilters()
                    val chips = with(tabButtonDataListBuilder) { page.buildChips(filters) }
                    emit(ShowingPage(page.action, page.title, page.subTitle, page.search, page.productsFound,
                        page.columnCount, chips, filters, page.contents, page.products, page.sortOptions,
                        page.category, PageState(1, page.totalPages, false, 1 < page.totalPages)))
                } else {
                    emit(AddProductPage(loadProductPage.repository.fetchCatalog(intent.page, content), intent.page))
                }
            } }
            // As filterProducts: the products for the chosen filters and sort order from page 1; an
            // empty result leaves the list as it is. The filters kept are the catalog's answer, as a
            // first page reads them: the choices made, each facet counted over the others.
            is ApplyFilters -> flow { dispatchAction {
                val filters = intent.filters.filterIsInstance<FilterItem>()
                val result = filterProducts.repository.loadProducts(filters, intent.selectedSortType, content)
                if (result.products.isNotEmpty()) {
                    val answered = getFilters.repository.loadFilters()
                    emit(ApplyFilteredProducts(intent.selectedSortType, answered, result, answered.countActiveFilters()))
                }
            } }
            // The heart adds the product to the favorites, or takes it out when it is one; an added
            // product is told in the snackbar, which offers its collections.
            is AddProductToFavorite -> flow {
                val product = intent.product
                dispatchAction {
                    if (product.isFavorite) removeFavorite.resetPassword(product.sku)
                    else addFavorite.transfer(product.sku, product.name, product.priceInfo.actual.amount)
                }.onSuccess {
                    emit(CheckProductFavorite(product))
                    if (!product.isFavorite) events.emit(ShowProductToFavoriteSuccess(product))
                }
            }
            is ProductVisible -> flow {
                dispatchAction { emit(AddShippingEstimateToProduct(getShippingEstimate.repository.getShippingEstimate(intent.product.sku), intent.product.sku)) }
            }
            else -> emptyFlow()
        }
    }

    // Runs the action behind the loader; on failure logs the error, hides the loader and emits the failure event.
    private suspend fun dispatchAction(action: suspend () -> Unit) =
        runCatching {
            // The loader is shown before the action so a slow action still shows progress.
            events.emit(ShowLoader(true))
            action()
            events.emit(ShowLoader(false))
        }.onFailure { error ->
            if (error is CancellationException) throw error
            ErrorLogger.log(error)
            // The loader is hidden here too; without this a thrown action would leave it showing.
            events.emit(ShowLoader(false))
            // Cancellation is rethrown above, so a cancelled action is neither logged nor
            // turned into pause.
            events.emit(ProductListLoaderAction.pause)
        }
}
