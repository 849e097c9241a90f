/*
 * Retrofit interface that posts a slug request to cms/page-content and suspends until the response
 * listing top-menu content arrives.
 */
package com.galnevik.android.modules.categories.data.sources

import com.galnevik.android.model.cms.SlugRequest
import com.galnevik.android.model.cms.TopMenuContent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CategoryService {
    @POST("cms/page-content")
    suspend fun getPageContent(@Body body: SlugRequest): Response<List<TopMenuContent>>
}
