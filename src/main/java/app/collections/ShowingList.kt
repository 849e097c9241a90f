package app.collections

import app.collections.ListState

/**
 * Same paging fields as ShowingFavorites, but with a single star-projected collection.
 */
data class ShowingList(
  val collection: List<*>,
  val currentPage: Int,
  val hasMorePages: Boolean,
  val isLoadingNewPage: Boolean,
) : ListState()
