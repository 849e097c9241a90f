/*
 * Intent carrying the filters and sort order to apply to the list.
 */
package app.plp.state

import app.catalog2.SortOrder

data class ApplyFilters(val filters: List<Any>, val selectedSortType: SortOrder) : ProductListIntent()
