package app.filtersource

import app.filter.FilterItem

/**
 * Gives the filters of the product list that the filter screen shows.
 */
interface FilterSource {

    /**
     * Loads the filters, each as one FilterItem.
     */
    suspend fun loadFilters(): List<FilterItem>
}
