/*
 * Starts the location requests and keeps the lists they return. getCities, getMunicipality and
 * getRegions each enqueue a call on the shared Retrofit client's location service with a callback
 * that holds this controller. That callback later writes the result into the matching list through
 * the static assign helpers and then notifies the view-model interface given to the constructor. A
 * successful regions reply also resets the city, municipality and neighborhood lists to empty.
 * Each list is null until a reply or a setter assigns it.
 */
package com.galnevik.android.model.location;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import app.di.AppUtils;
import app.di.FormViewBuilder;

import location.LocationViewModelInterface;

public final class LocationController {

    private List<CityModel> cityModels;
    private List<MunicipalityModel> municipalityModels;
    private List<Object> neighborhoodModels;
    private List<RegionModel> regionModelList;
    /**
     * Receives every result notification; the callbacks cast it to CartController before calling
     * it.
     */
    private LocationViewModelInterface locationViewModelInterface;
    private Context context;
    private FormViewBuilder loadFormsUtils;

    public LocationController(LocationViewModelInterface locationViewModelInterface, Context context, FormViewBuilder loadFormsUtils) {
        this.locationViewModelInterface = locationViewModelInterface;
        this.context = context;
        this.loadFormsUtils = loadFormsUtils;
    }

    /**
     * The caller builds the whole filter here; unlike getMunicipality, no field is filled in by
     * this method.
     */
    public void getCities(final LocationRequestModel locationRequestModel) {
        RetrofitClient.sharedInstance()
                .getLocationAPIService()
                .getCities(locationRequestModel)
                .enqueue(new CitiesCallback(this));
    }

    public void getMunicipality(final String region) {
        // Only the region is set on the request, so the other filter fields are left null.
        final LocationRequestModel requestModel = new LocationRequestModel();
        requestModel.setRegion(region);

        RetrofitClient.sharedInstance()
                .getLocationAPIService()
                .getMunicipalities(requestModel)
                .enqueue(new MunicipalitiesCallback(this));
    }

    public void getRegions() {
        RetrofitClient.sharedInstance()
                .getLocationAPIService()
                .getRegions()
                .enqueue(new RegionsCallback(this));
    }

    public static void checkContext(LocationController controller) {
        Context ctx = controller.context;
    }

    public static LocationViewModelInterface getLocationViewModelInterface(LocationController controller) {
        return controller.locationViewModelInterface;
    }

    /**
     * Static so the callbacks can write the field; the raw List parameter means the element type
     * is not checked when the response body is handed over.
     */
    public static void assignCityModels(LocationController property, List param) {
        property.cityModels = param;
    }

    public static void assignMunicipalityModels(LocationController controller, List item) {
        controller.municipalityModels = item;
    }

    /**
     * Takes an ArrayList, so the regions callback passes a fresh empty list to reset
     * neighborhoods.
     */
    public static void assignNeighborhoodModels(LocationController controller, ArrayList<Object> item) {
        controller.neighborhoodModels = item;
    }

    public static void assignRegionModelList(LocationController controller, List item) {
        controller.regionModelList = item;
    }

    public final List<CityModel> getCityModels() {
        return this.cityModels;
    }

    public final List<MunicipalityModel> getMunicipalityModels() {
        return this.municipalityModels;
    }

    public final List<Object> getNeighborhoodModels() {
        return this.neighborhoodModels;
    }

    /**
     * Unlike the other getters, this passes the stored list through AppUtils.nonNullList before
     * returning it.
     */
    public final List<RegionModel> getRegionModelList() {
        return AppUtils.nonNullList(this.regionModelList);
    }

    public final void setCityModels(List<CityModel> list) {
        this.cityModels = list;
    }

    public final void setMunicipalityModels(List<MunicipalityModel> list) {
        this.municipalityModels = list;
    }

    public final void setNeighborhoodModels(List<Object> list) {
        this.neighborhoodModels = list;
    }

    public final void setRegionModelList(List<RegionModel> list) {
        this.regionModelList = list;
    }
}
