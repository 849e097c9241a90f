/*
 * Relays a PageLoadState unchanged onto the favorites view model's events stream.
 */
package app.favorites.continuations

import app.collections.PageLoadState
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel

suspend fun forwardEvent(viewModel: FavoritesViewModel, event: PageLoadState) {
    viewModel.events.emit(event)
}
