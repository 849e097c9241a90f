/*
 * Handles the asynchronous reply to LocationController.getRegions and reports it to the view-model
 * interface, cast to CartController, through getRegionsResult with a success flag and an error
 * text. A network failure passes the throwable's localized message, or an empty string when there
 * is none.
 */
package com.galnevik.android.model.location;

import com.galnevik.android.model.order.CartController;

import java.util.ArrayList;
import java.util.List;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegionsCallback implements Callback<List<RegionModel>> {

    final LocationController locationController;

    @Override
    public void onFailure(Call<List<RegionModel>> call, Throwable t) {
        String message = t.getLocalizedMessage();
        ((CartController) LocationController.getLocationViewModelInterface(locationController)).getRegionsResult(false, message == null ? "" : message);
    }

    @Override
    public void onResponse(Call<List<RegionModel>> call, Response<List<RegionModel>> result) {

        String error = "";

        if (result.isSuccessful()) {
            // After the new regions are stored, the dependent city, municipality and neighborhood
            // lists are replaced with empty lists, so entries loaded under the previous regions
            // are cleared before the view is notified.
            LocationController.assignRegionModelList(locationController, result.body());
            LocationController.assignCityModels(locationController, new ArrayList<CityModel>());
            LocationController.assignMunicipalityModels(locationController, new ArrayList<MunicipalityModel>());
            LocationController.assignNeighborhoodModels(locationController, new ArrayList<>());
        } else {
            int code = result.code();
            LocationController.checkContext(locationController);
            error = ErrorBodyParser.parse(result.errorBody());
        }
        ((CartController) LocationController.getLocationViewModelInterface(locationController))
                .getRegionsResult(result.isSuccessful(), error);
    }

    public RegionsCallback(final LocationController locationController) {
        this.locationController = locationController;
    }
}
