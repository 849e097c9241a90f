package app.ui.state

import com.galnevik.android.modules.favorites.data.models.WishListRequestModel

/**
 * Creates the default wish list on the server.
 */
class CreateWishListAction(val repository: FavoritesRepository) {
    /**
     * Every call sends a create request with the same fixed name and description.
     */
    suspend fun execute() = repository.service.createWishList(
        WishListRequestModel("Mis Favoritos", "Lista predeterminada de deseos")
    )
}
