/*
 * Body for the personalized feed call. Gson writes most fields under keys that differ from their
 * names: strategyIdentifier as "category", locationViewName as "identifier", logicalLocationName
 * as "location" and the metadata as "metadata". skuList keeps its own name.
 */
package com.galnevik.android.model.catalog;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.di.AppUtils2;

public final class PersonalizedFeedRequest {
    @SerializedName("metadata")
    private DyMetadata dyIdsInfo;
    @SerializedName("identifier")
    private String locationViewName;
    @SerializedName("location")
    private String logicalLocationName;
    private List<String> skuList;
    @SerializedName("category")
    private String strategyIdentifier;

    public PersonalizedFeedRequest(String strategyIdentifier, String locationViewName, String logicalLocationName) {
        this.strategyIdentifier = strategyIdentifier;
        this.locationViewName = locationViewName;
        this.logicalLocationName = logicalLocationName;
        // Metadata is fetched from AppUtils2 when the request is built, not when it is sent.
        this.dyIdsInfo = AppUtils2.getDyMetadata();
    }

    /**
     * Same as the three-argument form plus SKUs; the shorter form leaves skuList null, which Gson
     * omits by default.
     */
    public PersonalizedFeedRequest(String strategyIdentifier, String locationViewName, String logicalLocationName, List<String> skuList) {
        this.strategyIdentifier = strategyIdentifier;
        this.locationViewName = locationViewName;
        this.logicalLocationName = logicalLocationName;
        this.skuList = skuList;
        this.dyIdsInfo = AppUtils2.getDyMetadata();
    }

    @Override
    public String toString() {
        return "PersonalizedRecommendationsRequest{strategyIdentifier='" + this.strategyIdentifier + "', locationViewName='" + this.locationViewName + "', logicalLocationName='" + this.logicalLocationName + "', skuList=" + this.skuList + ", dyIdsInfo=" + this.dyIdsInfo + '}';
    }
}
