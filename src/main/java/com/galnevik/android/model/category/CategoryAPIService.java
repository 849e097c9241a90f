/*
 * Retrofit interface for the catalog endpoints, keyed by category, brand, campaign, segment and
 * seller slugs. Most page kinds have a listing method that decodes into CategoryListResponseModel
 * and a landing method that posts to the same path but returns an untyped Object. A separate
 * "has-page-content" POST with no body asks whether CMS content exists for that key.
 * getPageContent posts a SlugRequest and returns the CMS blocks as a list of TopMenuContent.
 */
package com.galnevik.android.model.category;

import com.galnevik.android.model.cms.SlugRequest;
import com.galnevik.android.model.cms.TopMenuContent;
import com.galnevik.android.model.entities.CatalogRequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Service to retrieve Category Info from the API.
 */
public interface CategoryAPIService {
    /**
     * Same URL as getCategoryLanding; only the declared response type differs, so the converter
     * builds a CategoryListResponseModel here.
     */
    @POST("c/{slug}")
    Call<CategoryListResponseModel> getCategoryListing(
			@Path( "slug" ) String slug,
	    @Body CatalogRequestModel categoryListRequestModel
    );

    @POST( "c/{slug1}/{slug2}" )
    Call<CategoryListResponseModel>  getCategoryListingWithSubCategory(
        @Path("slug1") String categorySlug,
        @Path("slug2") String subCategorySlug,
        @Body CatalogRequestModel categoryListRequestModel
    );

    /**
     * No request body; the answer is left as Object, so callers must inspect the decoded JSON
     * themselves.
     */
    @POST("category/{category}/has-page-content")
    Call<Object> getCategoryHasPageContent(@Path("category") String category);

    @POST("c/{slug}")
    Call<Object> getCategoryLanding(
    		@Path("slug") String slug,
    		@Body CatalogRequestModel categoryListRequestModel
    );

    @POST( "c/{slug1}/{slug2}" )
    Call<Object> getCategoryLandingWithSubCategory(
        @Path("slug1") String categorySlug,
        @Path("slug2") String subCategorySlug,
        @Body CatalogRequestModel categoryListRequestModel
    );

    @POST("brand/{brand}/has-page-content")
    Call<Object> getBrandHasPageContent(@Path("brand") String brand);

    /**
     * The body comes before the path argument here, unlike getBrandLanding. Retrofit binds
     * parameters by annotation, not by position, so both build the same request.
     */
    @POST("b/{brand}")
	Call<CategoryListResponseModel> getBrandListing(
			@Body CatalogRequestModel categoryListRequestModel,
	    @Path("brand") String brand
    );
    @POST("b/{brand}")
    Call<Object> getBrandLanding(
    		@Path("brand") String brand,
    		@Body CatalogRequestModel categoryListRequestModel
    );
    @POST("cm/{campaign}")
    Call<CategoryListResponseModel> getCampaignListing(
    		@Body CatalogRequestModel categoryListRequestModel,
	    @Path("campaign") String campaign
    );

    /**
     * The placeholder is named slug rather than campaign, but the URL shape is the same as
     * getCampaignListing.
     */
    @POST("cm/{slug}")
	Call<Object> getCampaignLanding(
    		@Path("slug") String slug,
    		@Body CatalogRequestModel categoryListRequestModel
    );

    @POST("campaign/{campaign}/has-page-content")
    Call<Object> getCampaignHasPageContent(@Path("campaign") String campaign);

    /**
     * Mixes a category segment with a fixed "s" segment, e.g. c/shoes/s/acme.
     */
    @POST( "c/{slug1}/s/{seller}" )
    Call<CategoryListResponseModel>  getCategorySellerListing(
        @Body CatalogRequestModel categoryListRequestModel,
        @Path("slug1") String categorySlug,
        @Path("seller") String seller
    );

    @POST("cm/{campaign}/{segment}")
    Call<Object> getCampaignSegmentLanding(
            @Path("campaign") String campaign,
        @Path("segment") String segment,
            @Body CatalogRequestModel categoryListRequestModel
    );

    /**
     * Uses the "segment/" prefix rather than "cm/", even though the page itself is fetched under
     * cm/{campaign}/{segment}.
     */
    @POST("segment/{campaign}/{segment}/has-page-content")
    Call<Object> getCampaignSegmentHasPageContent(
            @Path("campaign") String campaign,
            @Path("segment") String segment);

    @POST("cm/{campaign}/{segment}")
    Call<CategoryListResponseModel> getCampaignSegmentListing(
            @Path("campaign") String campaign,
            @Path("segment") String segment,
            @Body CatalogRequestModel categoryListRequestModel
    );

    @POST("category-brand/{category}/{brand}/has-page-content")
    Call<Object> getCategoryBrandHasPageContent(
            @Path("category") String category,
            @Path("brand") String brand);

    @POST( "c/{category}/b/{brand}" )
    Call<Object> getCategoryBrandLanding(
            @Path("category") String category,
            @Path("brand") String brand,
            @Body CatalogRequestModel categoryListRequestModel
    );

    /**
     * Listing counterpart of getCategoryBrandLanding; the placeholder names differ but the path
     * shape c/{x}/b/{y} is the same.
     */
    @POST( "c/{slug1}/b/{brand}" )
    Call<CategoryListResponseModel> getCategoryBrandListing(
            @Body CatalogRequestModel categoryListRequestModel,
            @Path("slug1") String categorySlug,
            @Path("brand") String brand
    );

    @POST( "seller/{seller}/has-page-content" )
    Call<Object> getSellerHasPageContent(
            @Path("seller") String seller
    );

    @POST( "s/{seller}")
    Call<CategoryListResponseModel> getSellerListing(
            @Body CatalogRequestModel catalogRequestModel,
            @Path("seller") String seller
    );

    @POST( "s/{seller}")
    Call<Object> getSellerLanding(
            @Path("seller") String seller,
            @Body CatalogRequestModel categoryListRequestModel
    );

    /**
     * The only call in this interface with a list response; the body is a SlugRequest rather than
     * a CatalogRequestModel.
     */
    @POST("cms/page-content")
    Call<List<TopMenuContent>> getPageContent(@Body SlugRequest navigationRequest);

}
