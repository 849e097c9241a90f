/*
 * State result carrying the filtered products, the chosen sort order, the filters and the
 * active-filter count.
 */
package app.plp.state

import app.catalog2.FilterResult
import app.catalog2.SortOrder

data class ApplyFilteredProducts(
  val selectedSortType: SortOrder,
  val filters: List<Any>,
  val filterResult: FilterResult,
  val appliedFilterCount: Int,
) : ProductListState()
