/*
 * Turns each PageLoadState event into work on the FavoritesViewModel. Resulting screen states go
 * to the downstream collector, and one-off signals go to the view model's effects flow. Each
 * branch runs inside runCatching, so a thrown error becomes a state or an effect instead of ending
 * collection. Two branches cast a use case's repository to FavoritesCoordinator before calling it.
 */
package app.favorites.continuations

import androidx.lifecycle.viewModelScope
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import app.checkout2.PaymentException
import k7.emitPageState
import k7.emitState
import app.favorites.continuations.loadFavorites as loadCollections
import favorites.FavoritesCoordinator
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.error.MessageException
import app.collections.AddProductToCart
import app.collections.CreateCollectionNamed
import app.collections.FilterOptionDefault
import app.collections.LoadNewPage
import app.collections.LoadedNewPage
import app.collections.NoNewPage
import app.collections.PageLoadIdle
import app.collections.PageLoadState
import app.collections.ReloadPage
import app.collections.RemoveFavorite
import app.collections.ResetPage
import app.collections.ShowError
import app.collections.ShowingFavorites

public class FavoritesEventCollector(
  private val downstream: FlowCollector<Any?>,
  private val viewModel: FavoritesViewModel,
) : FlowCollector<PageLoadState> {
  override suspend fun emit(value: PageLoadState) {
    val event = value
    when (event) {
      is PageLoadIdle -> {
        runCatching {
          emitState(downstream, FilterOptionDefault.SECOND)
          // Both loads start before either is awaited, so they run at the same time in the view
          // model scope; an exception from either comes back out at its await and reaches
          // onFailure.
          val collectionsDeferred = viewModel.viewModelScope.async {
            viewModel.loadCollections() as Flow<*>
          }
          val syncDeferred = viewModel.viewModelScope.async {
            viewModel.syncFavorites()
          }
          val collections = collectionsDeferred.await()
          val synced = syncDeferred.await()
          emitState(downstream, ShowingFavorites(collections, synced, 1, true, false))
        }.onFailure { error ->
          if (error !is PaymentException) emitState(downstream, FilterOptionDefault.FIRST) else {
            emitState(downstream, FilterOptionDefault.THIRD)
            viewModel.effects.emit(ReloadPage.INSTANCE)
          }
        }
      }
      is LoadNewPage -> {
        runCatching {
          emitPageState(downstream, NoNewPage.INSTANCE)
          val page = event.page
          // NoNewPage goes out first; the value loadNextPage returns for a size of 10 is what
          // LoadedNewPage carries after a 300 ms pause.
          val canLoadMore = (viewModel.loadFavoritesPage.repository as FavoritesCoordinator).loadNextPage(page, 10)
          delay(300.milliseconds)
          emitPageState(downstream, LoadedNewPage(canLoadMore))
        }.onFailure { error ->
          viewModel.effects.emit(ShowError())
        }
      }
      is RemoveFavorite -> {
        runCatching {
          viewModel.removeFavorite.resetPassword(event.product.sku)
        }.onFailure { error ->
          viewModel.effects.emit(ShowError())
        }
      }
      is CreateCollectionNamed -> {
        // As in the idle branch, a PaymentException here leads to ReloadPage instead of a generic
        // error.
        runCatching {
          viewModel.createCollection.refreshToken(event.name)
        }.onFailure { error ->
          if (error is PaymentException) viewModel.effects.emit(ReloadPage.INSTANCE) else viewModel.effects.emit(ShowError())
        }
      }
      is AddProductToCart -> {
        runCatching {
          (viewModel.addProductToCart.repository as FavoritesCoordinator).addToCart(event.product)
          // ResetPage is emitted only after addToCart returns; a MessageException passes its
          // message to ShowError, and other errors show it without one.
          viewModel.effects.emit(ResetPage.INSTANCE)
        }.onFailure { error ->
          if (error is MessageException) viewModel.effects.emit(ShowError(error.message)) else viewModel.effects.emit(ShowError())
        }
      }
    }
  }
}
