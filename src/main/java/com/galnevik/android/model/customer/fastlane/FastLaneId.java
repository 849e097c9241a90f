package com.galnevik.android.model.customer.fastlane;

/**
 * Wraps an address or card id so it serializes as a nested {"id": ...} object; the id may be null.
 */
public final class FastLaneId {
    private Integer id;

    public FastLaneId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
