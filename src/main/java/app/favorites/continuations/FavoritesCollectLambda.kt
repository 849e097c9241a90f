/*
 * Wraps a PageLoadState flow as a suspend function of a collector; each call collects the source
 * and routes every value through a FavoritesEventCollector tied to the view model.
 */
package app.favorites.continuations

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.collections.PageLoadState

public class FavoritesCollectLambda(
  private val source: Flow<PageLoadState>,
  private val viewModel: FavoritesViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>) {
    source.collect(FavoritesEventCollector(collector, viewModel))
  }
}
