package app.collections

import app.collections.ListState
import kotlinx.coroutines.flow.Flow

/**
 * Same paging fields as ShowingFavorites, but with a single star-projected flow of the collection's products.
 */
data class ShowingList(
  val items: Flow<*>,
  val currentPage: Int,
  val hasMorePages: Boolean,
  val isLoadingNewPage: Boolean,
) : ListState()
