/*
 * Builds the action chips for a product list page from its content and the current filters. Each
 * chip's label is read from string resources.
 */
package app.plp.state

import android.content.res.Resources
import app.catalog2.PageContent
import app.filters2.FilterListBuilder
import app.filter.FilterItem
import app.filters2.FilterListBuilder.Companion.countActiveFilters
import kotlinx.collections.immutable.toImmutableList
import com.galnevik.android.R

class FilterChipsBuilder(private val filterBuilder: FilterListBuilder, private val resources: Resources) {
  /**
   * This is an extension on PageContent, so callers need this builder in scope. Chips keep a fixed
   * order: categories, then sort, then filters. Each is added only when its source list is
   * non-empty, so an empty page yields an empty list.
   */
  fun PageContent.buildChips(filters: List<Any>) = buildList {
    if (category.children.isNotEmpty()) {
      val categoryAction = resources.getString(R.string.label_categoriesTitle)
      add(CategoryList(categoryAction))
    }
    if (sortOptions.isNotEmpty()) {
      val sortAction = resources.getString(R.string.label_sort_by)
      add(SortBy(sortAction))
    }
    // The filters chip also carries how many of the filters are active.
    if (filters.isNotEmpty()) {
      val filterAction = resources.getString(R.string.label_filters)
      add(Filters(filterAction, (filters as List<FilterItem>).countActiveFilters()))
    }
  }.toImmutableList()
}
