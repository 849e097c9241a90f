/*
 * Retrofit interface for the CMS endpoints, all sent as POST. The slug-based calls send a
 * SlugRequest as the body. The static-content calls put the method name into the URL path and send
 * no body. Three methods share cms/page-content and differ only in the type the response is parsed
 * into.
 */
package com.galnevik.android.model.cms;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CmsAPIService {

    @POST("cms/banner")
    Call<LandingCell> getBannerCMS(@Body SlugRequest request);

    @POST("cms/carousel")
    Call<LandingCell> getCarouselCMS(@Body SlugRequest request);

    @POST("cms/page-content")
    Call<List<PageContent>> getInfoCMS(@Body SlugRequest request);

    @POST("cms/menu")
    Call<CellList> getMenuCMS(@Body SlugRequest request);

    @POST("cms/simple-image")
    Call<LegalLink> getSimpleImageCMS(@Body SlugRequest request);

    @POST("cms/top-menu")
    Call<List<TopMenuItem>> getTopMenu(@Body SlugRequest request);

    @POST("cms/page-content")
    Call<List<PersonalizedRecommendationRequest>> getPersonalizedRecommendationConfig(@Body SlugRequest request);

    @POST("cms/page-content")
    Call<List<TopMenuContent>> getPromotionalBannerConfig(@Body SlugRequest request);

    /**
     * The path value follows a fixed prefix, so "card" requests cms/static/success-card.
     */
    @POST("cms/static/success-{success_method}")
    Call<StaticPaymentMethod> getSuccessCMS(@Path("success_method") String paymentMethod);

    /**
     * Same pattern as above with the payment- prefix.
     */
    @POST("cms/static/payment-{payment_method}")
    Call<StaticPaymentMethod> getPaymentCMS(@Path("payment_method") String paymentMethod);

    /**
     * Same endpoint as getStaticObsCms; this one returns a Call to enqueue, the other an RxJava
     * Observable.
     */
    @POST("cms/static/{method}")
    Call<StaticPaymentMethod> getStaticCMS(@Path("method") String paymentMethod);

    @POST("cms/static/{method}")
    Observable<StaticPaymentMethod> getStaticObsCms(@Path("method") String paymentMethod);

    /**
     * No request body, and the response is parsed into untyped objects.
     */
    @POST("cms/category-menu")
    Call<List<Object>> getCategoryMenu();

    @POST("cms/general-info-menu")
    Call<List<Object>> getGeneralInfoMenu();
}
