/*
 * Request body for the data-providers endpoint, holding the list of provider names exactly as
 * passed in.
 */
package com.galnevik.android.model.store;

import java.util.List;

public final class DataProvidersRequest {

    private List<String> dataProviders;

    public DataProvidersRequest(List<String> dataProviders) {
        this.dataProviders = dataProviders;
    }

    public List<String> getDataProviders() {
        return dataProviders;
    }
}
