package app.collections

import kx.f_2
import app.collections.FilterOption

/**
 * Both lists are star-projected, so their element types are not checked here.
 */
data class ShowingFavorites(
  val collections: f_2<*>,
  val favorites: f_2<*>,
  val currentPage: Int,
  val hasMorePages: Boolean,
  val isLoadingNewPage: Boolean,
) : FilterOption()
