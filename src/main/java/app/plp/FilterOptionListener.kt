/*
 * Reads a chosen sort option from a result bundle and applies it, with the page's current filters,
 * to both the view model and the tracker.
 */
package app.plp

import android.os.Bundle
import app.plp.state.ApplyFilters
import app.plp.state.ShowingPage
import app.catalog2.SortOrder
import com.galnevik.android.common.ui.component.SelectOptionFragment
import com.galnevik.android.modules.plp.presentation.ui.ProductListPageFragment

internal class FilterOptionListener(private val fragment: ProductListPageFragment) :
    Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        val sortOption: SelectOptionFragment.Option? =
            bundle.getParcelable<SelectOptionFragment.Option>("option_selected")
        if (sortOption != null) {
            // valueOf throws IllegalArgumentException if the option value names no SortOrder
            // constant.
            val sort = SortOrder.valueOf(sortOption.value)
            val state = fragment.viewModel.uiState.value
            // Filters are kept only while a page is shown; in any other state the sort is applied
            // with no filters.
            val ads = if (state is ShowingPage) {
                state.filters
            } else {
                listOf()
            }
            fragment.viewModel.onIntent(ApplyFilters(ads, sort))
            fragment.tracker.trackFilters(ads, sort)
        }
    }
}
