/*
 * Fetches the form definition named by the slug in the path, wrapped in Response.
 */
package com.galnevik.android.modules.myaccount.data.source

import com.galnevik.android.model.store.form.FormModel

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

interface StoreApiService {

    @POST("store/form/{slug}")
    suspend fun getForm(@Path("slug") slug: String): Response<FormModel>
}
