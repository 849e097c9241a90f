/*
 * Declares the Retrofit endpoints for the signed-in customer's wish lists. Each one is a
 * suspending POST, even the reads, and puts the list id in the URL path. Every call returns a
 * Retrofit Response, so callers must check the status and body themselves; an HTTP error does not
 * throw.
 */
package com.galnevik.android.modules.favorites.data.source

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.modules.favorites.data.models.WishListProductRequestModel
import com.galnevik.android.modules.favorites.data.models.WishListRequestModel
import com.galnevik.android.shared.models.GenericPaginationRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Keeps Kotlin's generic types in these signatures free of Java wildcards, so Retrofit resolves
 * the exact declared types.
 */
@JvmSuppressWildcards
interface FavoritesApiService {

    @POST("customer/wish-lists")
    suspend fun getWishLists(
    ): Response<List<CollectionModel>>

    @POST("customer/wish-list/{id}")
    suspend fun getWishListDetail(
        @Path("id") id: Int,
        @Body paginationRequestModel: GenericPaginationRequestModel
    ): Response<CollectionModel>

    @POST("customer/wish-list/edit/{id}")
    suspend fun editWishList(
        @Path("id") id: Int?,
        @Body model: WishListRequestModel
    ): Response<CollectionModel>

    @POST("customer/wish-list/delete/{id}")
    suspend fun deleteWishList(
        @Path("id") id: Int?
    ): Response<Unit>

    @POST("customer/wish-list/add-product/{id}")
    suspend fun addProductToWishList(
        @Path("id") id: Int,
        @Body model: WishListProductRequestModel
    ): Response<CollectionModel>

    /**
     * The product to remove is sent as a body of plain string fields rather than a typed model.
     */
    @POST("customer/wish-list/remove-product/{id}")
    suspend fun removeProductFromWishList(
        @Path("id") id: Int,
        @Body params: MutableMap<String, String>
    ): Response<Unit>

    @POST("customer/wish-list/set-default/{id}")
    suspend fun setDefaultWishList(
        @Path("id") id: Int
    ): Response<Unit>

    @POST("customer/wish-list/create")
    suspend fun createWishList(
        @Body model: WishListRequestModel
    ): Response<CollectionModel>

}
