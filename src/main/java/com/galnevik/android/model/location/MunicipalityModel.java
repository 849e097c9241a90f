package com.galnevik.android.model.location;

import com.google.gson.m_2;
import com.google.gson.n_2;
import com.google.gson.p_2;
import com.google.gson.r_2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Municipality entry. Cities are kept as a raw JSON tree because the server may send a non-array
 * value there.
 */
public final class MunicipalityModel {

    private p_2 cities;
    private String id;
    private String name;

    public List<CityModel> getCities() {
        // only an array of cities is converted, any other shape yields an empty list
        if (cities instanceof n_2) {
            // Parses the tree on every call, so each call returns a fresh list and repeated calls
            // repeat the conversion.
            return (List<CityModel>) new m_2().a().c((r_2) cities, new TypeToken<List<CityModel>>() {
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
