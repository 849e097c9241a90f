/*
 * Municipality entry whose cities field is kept as raw JSON and converted on each getCities call.
 */
package com.galnevik.android.model.location;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class MunicipalityModel {

    /**
     * Typed as JsonElement so any JSON shape here deserializes without failing; conversion to
     * cities is deferred to getCities.
     */
    private JsonElement cities;
    private String id;
    private String name;

    public List<CityModel> getCities() {
        // only an array of cities is converted, any other shape yields an empty list
        if (cities instanceof JsonArray) {
            // A new Gson instance parses the array on every call, so each call returns a fresh
            // list; the TypeToken supplies the generic element type.
            return (List<CityModel>) new GsonBuilder().create().fromJson(cities, new TypeToken<List<CityModel>>() {
            }.getType());
        }

        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "MunicipalityModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", cities=" + cities +
                ", cities=" + getCities() +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
