/*
 * Handles the asynchronous reply to the cities request from LocationController.getCities and
 * passes the outcome to the controller's view-model interface, cast to CartController. A
 * successful body replaces the controller's city list; otherwise nothing is stored and only an
 * error text is passed on, taken from the parsed error body.
 */
package com.galnevik.android.model.location;

import com.galnevik.android.model.order.CartController;

import java.util.List;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CitiesCallback implements Callback<List<CityModel>> {

    final LocationController locationController;

    @Override
    public void onFailure(Call<List<CityModel>> call, Throwable t) {
        String message = t.getLocalizedMessage();
        ((CartController) LocationController.getLocationViewModelInterface(locationController)).getCitiesResult(false, message == null ? "" : message);
    }

    @Override
    public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> result) {

        String error = "";

        if (result.isSuccessful()) {
            LocationController.assignCityModels(locationController, result.body());
        } else {
            int code = result.code();
            LocationController.checkContext(locationController);
            error = ErrorBodyParser.parse(result.errorBody());
        }

        ((CartController) LocationController.getLocationViewModelInterface(locationController))
                .getCitiesResult(result.isSuccessful(), error);
    }

    public CitiesCallback(final LocationController locationController) {
        this.locationController = locationController;
    }
}
