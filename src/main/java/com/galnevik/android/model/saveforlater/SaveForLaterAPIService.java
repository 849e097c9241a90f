/*
 * Retrofit API for the saved-for-later list. Each of the three POST calls returns the full list of
 * SaveForLaterResponse.
 */
package com.galnevik.android.model.saveforlater;

import java.util.List;

import wishlist2.SaveForLaterResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api for saved-for-later requests
 */
public interface SaveForLaterAPIService {

    @POST("saved-for-later")
    Call<List<SaveForLaterResponse>> listSaveForLater();

    @POST("saved-for-later/add/{sku}")
    Call<List<SaveForLaterResponse>> addSaveForLater(@Path("sku") String sku);

    /**
     * Items are added by product sku but removed by uuid, so callers need the uuid from a listed
     * response.
     */
    @POST("saved-for-later/remove/{uuid}")
    Call<List<SaveForLaterResponse>> removeSaveForLater(@Path("uuid") String uuid);

}
