/*
 * Handles the asynchronous reply to LocationController.getMunicipality: on success the body
 * becomes the controller's municipality list, and in every case the view-model interface, cast to
 * CartController, receives getMunicipalitiesResult with the success flag and an error text. That
 * text is empty on success, the parsed error body on an HTTP error, and the throwable's localized
 * message, or an empty string when it has none, on a network failure.
 */
package com.galnevik.android.model.location;

import com.galnevik.android.model.order.CartController;

import java.util.List;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MunicipalitiesCallback implements Callback<List<MunicipalityModel>> {

    final LocationController locationController;

    @Override
    public void onFailure(Call<List<MunicipalityModel>> call, Throwable t) {
        String message = t.getLocalizedMessage();
        ((CartController) LocationController.getLocationViewModelInterface(locationController)).getMunicipalitiesResult(false, message == null ? "" : message);
    }

    @Override
    public void onResponse(Call<List<MunicipalityModel>> call, Response<List<MunicipalityModel>> result) {

        String error = "";

        if (result.isSuccessful()) {
            LocationController.assignMunicipalityModels(locationController, result.body());
        } else {
            int code = result.code();
            LocationController.checkContext(locationController);
            error = ErrorBodyParser.parse(result.errorBody());
        }
        ((CartController) LocationController.getLocationViewModelInterface(locationController))
                .getMunicipalitiesResult(result.isSuccessful(), error);
    }

    public MunicipalitiesCallback(final LocationController locationController) {
        this.locationController = locationController;
    }
}
