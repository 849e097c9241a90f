package app.plp.state

import app.filter.FilterItem

/**
 * Holds the sort label mapper so its extension can be brought into scope.
 */
class SortLabelHolder(val mappings: SortTypeLabelMapper) {

    /** The list's next state: a loaded page replaces the state, further pages append to it. */
    fun reduce(state: ProductListState, result: ProductListState): ProductListState = when {
        result is AddProductPage && state is ShowingPage -> state.copy(
            products = state.products + result.products,
            pageState = PageState(
                result.page,
                state.pageState.totalPages,
                false,
                result.page < state.pageState.totalPages
            )
        )
        // Filtered or sorted anew: the list starts again from its first page, the chosen sort selected.
        result is ApplyFilteredProducts && state is ShowingPage -> state.copy(
            productsFound = result.filterResult.productsFound,
            filters = result.filters.filterIsInstance<FilterItem>(),
            products = result.filterResult.products,
            sortOptions = state.sortOptions.map { it.copy(selected = it.type == result.selectedSortType) },
            pageState = PageState(1, result.filterResult.totalPages, false, 1 < result.filterResult.totalPages)
        )
        result is AddShippingEstimateToProduct && state is ShowingPage -> state.copy(
            products = state.products.map {
                if (it.sku == result.productSku) it.copy(shippingEstimate = result.shippingEstimate) else it
            }
        )
        // A hearted product's favorite mark turns over.
        result is CheckProductFavorite && state is ShowingPage -> state.copy(
            products = state.products.map { if (it.sku == result.product.sku) it.copy(isFavorite = !result.product.isFavorite) else it }
        )
        result is ShowingPage || result is ProductListIdle -> result
        else -> state
    }
}
