/*
 * Runs the filter use case for an ApplyFilters intent. It then emits either a retry view event or
 * an ApplyFilteredProducts state built from the intent and the use-case result.
 */
package app.plp.state

import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import flowutils.FlowUtils
import kx.g_2

suspend fun filterProducts(
  intent: ApplyFilters,
  dataModel: ProductListPageViewModel,
  emitter: g_2<Any>
) {
  val filterResult =
      dataModel
          .filterProductsUseCase
          .run(intent.filters, intent.selectedSortType, dataModel.action)
  // With no products, only the retry event is emitted, and no state or active-filter count
  // follows.
  if (filterResult.products.isEmpty()) {
    FlowUtils.emitEvent(emitter, ProductListViewEvent.retry)
  } else {
    dataModel.events.a(ProductListLoaderAction.stop)
    // The count is taken from the intent's filters, not from the use-case result.
    val appliedFiltersCount = dataModel.filterBuilder.countActiveFilters(intent.filters)
    FlowUtils.emitState(
        emitter,
        ApplyFilteredProducts(
            intent.selectedSortType,
            intent.filters,
            filterResult,
            appliedFiltersCount,
        ),
    )
  }
}
