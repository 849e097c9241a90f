package app.collections

import app.collections.FilterOption
import kotlinx.coroutines.flow.Flow

/**
 * Both flows are star-projected, so their element types are not checked here.
 */
data class ShowingFavorites(
  val collections: Flow<*>,
  val items: Flow<*>,
  val currentPage: Int,
  val hasMorePages: Boolean,
  val isLoadingNewPage: Boolean,
) : FilterOption()
