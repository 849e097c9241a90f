package app.plp.state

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
        result is AddShippingEstimateToProduct && state is ShowingPage -> state.copy(
            products = state.products.map {
                if (it.sku == result.productSku) it.copy(shippingEstimate = result.shippingEstimate) else it
            }
        )
        result is ShowingPage || result is ProductListIdle -> result
        else -> state
    }
}
