package reducers

import app.collections.FilterOption
import app.collections.LoadedNewPage
import app.collections.NoNewPage
import app.collections.ShowingFavorites

/**
 * Folds the favorites results into the screen state: a new state replaces the current one, and
 * paging outcomes update the shown favorites' paging fields.
 */
class FavoritesReducer {

    fun reduce(current: FilterOption, result: Any?): FilterOption = when {
        result is FilterOption -> result
        current !is ShowingFavorites -> current
        // NoNewPage comes before a page is fetched: the next page is loading.
        result is NoNewPage -> current.copy(isLoadingNewPage = true)
        result is LoadedNewPage -> current.copy(
            currentPage = current.currentPage + 1,
            hasMorePages = result.hasMorePages,
            isLoadingNewPage = false,
        )
        else -> current
    }
}
