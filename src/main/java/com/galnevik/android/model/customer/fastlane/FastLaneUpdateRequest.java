/*
 * Wraps one FastLaneUpdate under the name fastLaneConfiguration, mirroring how FastLaneResponse
 * nests its configuration.
 */
package com.galnevik.android.model.customer.fastlane;

public final class FastLaneUpdateRequest {
    private FastLaneUpdate fastLaneConfiguration;

    public FastLaneUpdateRequest(FastLaneUpdate fastLaneConfiguration) {
        this.fastLaneConfiguration = fastLaneConfiguration;
    }

    public FastLaneUpdate getFastLaneUpdateConfiguration() {
        return fastLaneConfiguration;
    }
}
