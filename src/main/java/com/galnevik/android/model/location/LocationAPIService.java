/*
 * Retrofit declarations for the location lookups, each a POST returning a JSON list. Cities,
 * municipalities and neighborhoods take a LocationRequestModel body as the filter, while regions
 * send no body.
 */
package com.galnevik.android.model.location;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationAPIService {

    @POST("geo/cities")
    Call<List<CityModel>> getCities(@Body LocationRequestModel model);

    @POST("geo/municipalities")
    Call<List<MunicipalityModel>> getMunicipalities(@Body LocationRequestModel model);

    @POST("geo/neighborhoods")
    Call<List<Object>> getNeighborhoods(@Body LocationRequestModel model);

    @POST("geo/regions")
    Call<List<RegionModel>> getRegions();
}
