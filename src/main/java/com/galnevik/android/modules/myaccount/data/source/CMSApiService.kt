/*
 * Retrofit contract for CMS content. Banner and menu calls take their parameters as a request body
 * of string pairs, while static pages are chosen by the slug in the path.
 */
package com.galnevik.android.modules.myaccount.data.source

import com.galnevik.android.model.cms.LandingCell

import payment.model.MenuCmsModel
import payment.model.StaticContentModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CMSApiService {

    @POST("cms/banner")
    suspend fun getBannerCMS(@Body params: Map<String, String>): Response<LandingCell>

    @POST("cms/menu")
    suspend fun getMenuCMS(@Body params: Map<String, String>): Response<MenuCmsModel>

    @POST("cms/static/{slug}")
    suspend fun getStaticContent(@Path("slug") slug: String): Response<StaticContentModel>
}
