package com.galnevik.android.model.entities;

import app.payment.model.StoredCardResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Generic Response Class implements Serializable
 *
 */
public final class ResponseModelWrapper implements Serializable {

    /**
     * Info List
     */
    private List<StoredCardResponse> responseModelList;

    /**
     * Response Wrapper
     *
     * @param list Info
     */
    public ResponseModelWrapper(final List<StoredCardResponse> list) {
        // The list is stored as given and its elements must be serializable.
        this.responseModelList = list;
    }

    /**
     * Get Response Model List
     *
     * @return Info
     */
    public List<StoredCardResponse> getResponseModelList() {
        return responseModelList;
    }
}
