/*
 * A repository that keeps wish-list collections as a list of CollectionModel held by
 * collectionsManager, writing through stateFlow and reading through stateStore. Most mutating
 * methods call FavoritesApiService through CoroutineUtils.safeApiCall first and only then apply
 * the response or the change to the state. removeProductFromCollection is the exception: it edits
 * state before the call and afterwards prunes the collection from the sku's id list in
 * StoreSessionCache extras. syncCollections fills an empty state from collectionBuffer.
 * getCollectionProducts loads a first page of 50 and then returns a flow that re-emits stored
 * products and fetches pages of NETWORK_PAGE_SIZE while the collection looks incomplete.
 */
package favorites

import app.coroutines3.AddressBuffer
import app.di.StoreSessionCache
import app.ui.state.ViewModelHolder
import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.modules.favorites.data.models.ProductModel
import com.galnevik.android.modules.favorites.data.models.WishListProductRequestModel
import com.galnevik.android.modules.favorites.data.models.WishListRequestModel
import com.galnevik.android.modules.favorites.data.source.FavoritesApiService
import com.galnevik.android.shared.models.GenericPaginationRequestModel
import favorites.mapper.CollectionMapper
import favorites.mapper.mapToProductItem
import app.helper.AddressHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.collection.FavoritesCollection
import app.collection.CollectionProductItem
import domain.SessionStore
import app.coroutines.CoroutineUtils

/**
 * The page size that fetchCollection requests for further pages, and the buffer capacity of the
 * flow returned by getCollectionProducts.
 */
internal const val NETWORK_PAGE_SIZE = 10

class FavoritesCollectionRepository constructor(
        private val favoriteApiService: FavoritesApiService,
        internal val mappings: CollectionMapper,
        private val collectionBuffer: AddressBuffer,
        private val collectionsManager: ViewModelHolder,
) : SessionStore {
    internal val apiService: FavoritesApiService get() = favoriteApiService

    /**
     * Returns true while more pages remain. For example, current 2 of total 3 gives true, 3 of 3
     * gives false, and missing pagination gives false.
     */
    suspend fun fetchCollectionPage(collectionId: Int, page: Int, pageSize: Int): Boolean {
        val response = CoroutineUtils.safeApiCall {
            favoriteApiService.getWishListDetail(collectionId, GenericPaginationRequestModel(page, pageSize))
        }
        val productsFromResponse = response.products

        collectionsManager.stateFlow.update { collections ->
            collections.map { collectionItem ->
                when (collectionItem.id) {
                    collectionId -> collectionItem.copy(
                            products = collectionItem.products + productsFromResponse
                    )
                    else -> collectionItem
                }
            }
        }

        return with(response.pagination) {
            this != null && this.current < this.total
        }
    }

    override suspend fun addProductToCollection(sku: String, legacySku: String, price: Double, collectionId: Int): FavoritesCollection {
        val request = WishListProductRequestModel(sku, legacySku, price)
        val response = CoroutineUtils.safeApiCall {
            favoriteApiService.addProductToWishList(collectionId, request)
        }
        // When the response has no entry under sku, the state is left alone, but AddressHelper is
        // still called and the mapped response is still returned.
        response.products[sku]?.apply {
            val collectionToUpdate = Pair(sku, this)
            collectionsManager.stateFlow.update { collections ->
                collections.map {
                    when (it.id) {
                        collectionId -> {
                            // The added product goes first, followed by the remaining products
                            val products = buildMap<String, ProductModel> {
                                putAll(mapOf(collectionToUpdate))
                                val remainingProducts = it.products.toMutableMap()
                                // Without this removal, putAll below would overwrite the new
                                // entry's value with the previously stored one, because the key is
                                // already present.
                                if (it.products.containsKey(collectionToUpdate.first)) {
                                    remainingProducts.remove(collectionToUpdate.first)
                                }
                                putAll(remainingProducts)
                            }
                            // The count grows only for a sku that was not stored before, so a null
                            // count becomes 1. Re-adding a stored sku keeps the count unchanged,
                            // even when that count is null.
                            val productsCount = if (!it.products.containsKey(collectionToUpdate.first)) {
                                (it.productsCount ?: 0) + 1
                            } else {
                                it.productsCount
                            }
                            it.copy(productsCount = productsCount, products = products)
                        }
                        else -> it
                    }
                }
            }
        }

        AddressHelper.saveProductCollection(collectionId, sku)
        return mappings toCollection response
    }

    override suspend fun createCollection(name: String): FavoritesCollection {
        val response = CoroutineUtils.safeApiCall {
            // The given name is sent as both fields of WishListRequestModel, and the returned
            // model is appended to the end of the state list.
            favoriteApiService.createWishList(WishListRequestModel(name, name))
        }
        collectionsManager.stateFlow.update {
            it + response
        }
        return mappings toCollection response
    }

    override suspend fun deleteCollection(id: Int) {
        CoroutineUtils.safeApiCall { favoriteApiService.deleteWishList(id) }

        // The collection leaves the state only after the delete call returns.
        collectionsManager.stateFlow.update {
            it.filterNot { item -> item.id == id }
        }

    }

    override suspend fun renameCollection(id: Int, name: String) {
        CoroutineUtils.safeApiCall {
            favoriteApiService.editWishList(id, WishListRequestModel(name, name))
        }
        collectionsManager.stateFlow.update { collections ->
            collections.map { collection ->
                when (collection.id) {
                    id -> collection.copy(name = name)
                    else -> collection
                }
            }
        }
    }

    override suspend fun syncCollections(): Flow<List<FavoritesCollection>> {
        // Only the first value is read. The buffer seeds the state just when that value is empty,
        // replacing the whole value rather than merging into it.
        val initialValue = collectionsManager.stateStore.first()
        if (initialValue.isEmpty()) {
            collectionsManager.stateFlow.value = collectionBuffer.getCollections()
        }
        return collectionsManager.stateStore.map { collections ->
            collections.map { mappings toCollection it }
        }
    }

    override suspend fun getCollectionProducts(id: Int): Flow<CollectionProductItem> {
        val response = CoroutineUtils.safeApiCall {
            // The first page is loaded with 50 items, independent of NETWORK_PAGE_SIZE.
            favoriteApiService.getWishListDetail(id, GenericPaginationRequestModel(1, 50))
        }
        collectionsManager.stateFlow.update { collections ->
            collections.map {
                when (it.id) {
                    // The response replaces the whole stored model, including its products, but
                    // keeps the previous productsCount.
                    response.id -> response.copy(productsCount = it.productsCount)
                    else -> it
                }
            }
        }
        return collectionsManager.stateStore.fetchCollection(id)
                .buffer(NETWORK_PAGE_SIZE)
    }

    // Emits the stored products of the collection and loads further pages while it is incomplete
    private fun Flow<List<CollectionModel>>.fetchCollection(id: Int): Flow<CollectionProductItem> = channelFlow {
        // Both variables are shared by the onEach and collect lambdas. pageIndex keeps rising
        // across emissions and is never reset.
        var shouldFetch = true
        var pageIndex = 1

        // Every state emission resends all stored products of the collection, so a collector can
        // receive the same product more than once.
        this@fetchCollection.onEach { collections ->
            collections.find { it.id == id }?.let { collection ->
                collection.products.values.map(ProductModel::mapToProductItem).forEach {
                    send(it)
                }
                // For example, a count of 25 with 10 stored products sets shouldFetch to true; a
                // null count never does.
                shouldFetch = (collection.productsCount ?: 0) > collection.products.size
            }
        }.collect {
            while (shouldFetch) {
                // Each call appends a page to the state and returns whether pagination reports
                // more. Entries from pages that overlap stored skus replace them in the map rather
                // than duplicating them.
                shouldFetch = fetchCollectionPage(id, pageIndex++, NETWORK_PAGE_SIZE)
            }
        }
    }

    override suspend fun removeProductFromCollection(product: CollectionProductItem, collection: Int) {
        val sku = product.sku
        // The state is edited before the API call. The count drops by one whether or not the sku
        // was stored, with null counted as 0.
        collectionsManager.stateFlow.update { collections ->
            collections.map {
                when (it.id) {
                    collection -> {
                        val products = it.products.toMutableMap()
                        products.remove(sku)
                        it.copy(productsCount = (it.productsCount ?: 0) - 1, products = products)
                    }
                    else -> it
                }
            }
        }

        CoroutineUtils.safeApiCall {
            // The sku is sent under the configSku key.
            favoriteApiService.removeProductFromWishList(collection, mutableMapOf("configSku" to product.sku))
        }
        // runCatching keeps any exception from the session cache update from leaving this method.
        runCatching {
            // The extras map holds, per sku, a list of collection ids. A new map is used when
            // extras is null.
            val pair = StoreSessionCache.getInstance().extras ?: hashMapOf()
            @Suppress("UNCHECKED_CAST")
            val ids = pair[sku] as? MutableList<Int>
            ids?.let {
                if (it.contains(collection)) {
                    it.remove(collection)
                    pair[sku] = it
                    // The map is assigned back to extras so the cache receives the edited list.
                    StoreSessionCache.getInstance().extras = pair
                }
            }

        }
    }
}
