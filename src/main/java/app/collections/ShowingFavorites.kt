package app.collections

import app.collections.FilterOption

/**
 * Both lists are star-projected, so their element types are not checked here.
 */
data class ShowingFavorites(
  val collections: List<*>,
  val favorites: List<*>,
  val currentPage: Int,
  val hasMorePages: Boolean,
  val isLoadingNewPage: Boolean,
) : FilterOption()
