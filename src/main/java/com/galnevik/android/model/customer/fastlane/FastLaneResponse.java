/*
 * Wraps a FastLaneConfiguration under the name fastLaneConfiguration, with a getter and no setter.
 */
package com.galnevik.android.model.customer.fastlane;

public final class FastLaneResponse {
    private FastLaneConfiguration fastLaneConfiguration;

    public FastLaneConfiguration getFastLaneConfiguration() {
        return fastLaneConfiguration;
    }
}
