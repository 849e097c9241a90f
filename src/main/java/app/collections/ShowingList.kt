package app.collections

import kx.f_2
import app.collections.ListState

/**
 * Same paging fields as ShowingFavorites, but with a single star-projected collection.
 */
data class ShowingList(
  val collection: f_2<*>,
  val currentPage: Int,
  val hasMorePages: Boolean,
  val isLoadingNewPage: Boolean,
) : ListState()
