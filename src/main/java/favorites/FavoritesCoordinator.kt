/*
 * Carries out favorites actions on the default wish list, whose id comes from
 * defaultWishListManager on each call. Actions talk to the server and update two held states:
 * favoritesManager holds the default list's detail, and collectionsManager holds the list of
 * collections. testRefreshTwoActions writes the first page into favoritesManager, while
 * loadNextPage and the product updates only copy an existing state, so while it is null they leave
 * it null. addToCart works on the cart and reports failures as exceptions.
 */
package favorites

import app.action.AnalyticsTracker
import app.coroutines3.AddressBuffer
import app.di.StoreSessionCache
import app.error.MessageException
import app.helper.AddressHelper
import app.coroutines.CoroutineUtils.safeApiCall
import app.ui.state.FavoritesRepository
import app.ui.state.ViewModelHolder
import app.ui.state.ViewModelHolderAlt
import com.galnevik.android.model.order.OrderModelBuilder
import com.galnevik.android.modules.favorites.data.models.WishListProductRequestModel
import com.galnevik.android.modules.favorites.data.source.FavoritesApiService
import com.galnevik.android.modules.favorites.data.source.OrderApiService
import com.galnevik.android.utils.GalnevikApplication
import favorites.actions.FavoritesActions
import favorites.mapper.CollectionMapper
import app.collection.FavoritesCollection
import app.collection.CollectionProductItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import favorites.mapper.mapToProductItem
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.net.HttpURLConnection

public class FavoritesCoordinator(
    val favoriteApiService: FavoritesApiService,
    val orderApiService : OrderApiService,
    val mappings: CollectionMapper,
    val collectionBuffer: AddressBuffer,
    val defaultWishListManager: FavoritesRepository,
    val favoritesManager: ViewModelHolderAlt,
    /** The collections list, which holds the default wish list too. */
    val collectionsManager: ViewModelHolder,
) : FavoritesActions {
    override suspend fun addProductToWishList(
        sku: String,
        sellerId: String,
        price: Double
    ): FavoritesCollection? {
        val wishListId = defaultWishListManager.getDefaultCollectionId()

        val collection = addProductRequest(wishListId,
                WishListProductRequestModel(sku, sellerId, price))

        val addedProduct = collection.products[sku]
        // Only a product found in the server's answer goes into the held favorites.
        if (addedProduct != null) {
            // The count grows only for a new SKU: 4 becomes 5, while a SKU already held leaves it
            // at 4; a null count counts as 0.
            favoritesManager.stateFlow.update { currentState ->
                currentState?.copy(
                    products = buildMap {
                        // buildMap keeps insertion order, so the added product comes first.
                        put(sku, addedProduct)
                        // If the SKU already existed, the new value replaces it and the count
                        // stays the same.
                        putAll(currentState.products - sku)
                    }, productsCount = (currentState.productsCount ?: 0) +
                        (if (sku in currentState.products) 0 else 1)
                )
            }
        }

        // The collections list's default wish list takes the server's answer (its count with the product).
        collectionsManager.stateFlow.update { lists -> lists.map { if (it.id == wishListId) collection else it } }

        AddressHelper.trackAddToWishList(wishListId, sku)

        return mappings.toCollection(collection)
    }

    /**
     * Returns whether more pages remain: pagination at 2 of 5 gives true, while 5 of 5 or no
     * pagination gives false.
     */
    override suspend fun loadNextPage(page: Int, pageSize: Int): Boolean {
        val wishListId = defaultWishListManager.getDefaultCollectionId()
        val paginatedCollection = getWishListDetailRequest(wishListId, page, pageSize)

        // A SKU already held takes the newly fetched value.
        favoritesManager.stateFlow.update { currentState ->
            currentState?.copy(products = currentState.products + paginatedCollection.products)
        }

        val pagination = paginatedCollection.pagination
        return pagination != null &&
                pagination.current < pagination.total
    }

    @Throws(JSONException::class)
    override suspend fun addToCart(product: CollectionProductItem) {
        val item = OrderModelBuilder(
            product.simpleSku,
            StoreSessionCache.getInstance().getOrderModel()
        ).quantity(1).build()

        val result = orderApiService.addItem(
            item,
        )

        if (result.isSuccessful) {
            val order = result.body()
            // Sums item quantities in the returned order, so items of 2 and 3 give 5; a missing
            // order or item map gives 0.
            val quantity = order?.orderInformation?.items?.values?.sumOf { it.quantity.toInt() } ?: 0
            AnalyticsTracker.getInstance().trackAddToCart(product.sku, 1, order)
            GalnevikApplication.retryCount = quantity
            return
        }

        // With no error body the message below is empty.
        val errorBodyJson = result.errorBody()?.let {
            withContext(Dispatchers.IO, ParseJsonBodyCoroutine(it, null) as suspend CoroutineScope.() -> JSONObject)
        }

        // getString throws JSONException when the parsed body has no "message" key, hence the
        // declared @Throws.
        val bodyString = errorBodyJson?.getString("message").orEmpty()

        // Only a 500 response with a non-empty message becomes a MessageException; any other
        // failure ends in the generic IllegalStateException below.
        if (result.code() == HttpURLConnection.HTTP_INTERNAL_ERROR && bodyString.isNotEmpty()) {
            throw MessageException(bodyString)
        }
        error("Response error")
    }

    override suspend fun removeProduct(sku: String) {
        // The held states change before the server call, so the product disappears at once.
        favoritesManager.stateFlow.update { currentState ->
            currentState?.copy(products = currentState.products.toMutableMap().apply {
                remove(sku)
            }, productsCount = (currentState.productsCount ?: 0) - 1)
        }
        val wishListId = defaultWishListManager.getDefaultCollectionId()
        collectionsManager.stateFlow.update { lists ->
            lists.map { if (it.id == wishListId) it.copy(products = it.products - sku, productsCount = (it.productsCount ?: 0) - 1) else it }
        }
        safeApiCall { RemoveProductFromWishListAction(this, sku).invoke() }
    }

    override suspend fun testRefreshTwoActions(): Flow<List<CollectionProductItem>> {
        val wishListId = defaultWishListManager.getDefaultCollectionId()
        // The first page replaces the held favorites; later pages are added by loadNextPage.
        favoritesManager.stateFlow.value = getWishListDetailRequest(wishListId, 1, 10)
        // Built from stateStore; while no collection is held it maps to an empty list.
        return favoritesManager.stateStore.map { collection ->
            collection?.products?.values?.map { it.mapToProductItem() }.orEmpty()
        }
    }
}
