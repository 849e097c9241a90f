/*
 * Top-level store payload with a force-update section and a status section. Getters never return
 * null: a missing section is replaced by a fresh default object.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class Store {

    @SerializedName("force_update")
    private ForceUpdate forceUpdate;

    private StoreStatus status;

    @Override
    public String toString() {
        // Missing sections print as null, unlike the getters.
        return "Store{" +
                "forceUpdate=" + forceUpdate +
                ", status=" + status +
                '}';
    }

    public ForceUpdate getForceUpdate() {
        // The default is built anew on each call, so repeated calls on missing data give distinct
        // objects.
        return Objects.requireNonNullElse(forceUpdate, new ForceUpdate("0"));
    }

    public StoreStatus getStatus() {
        return Objects.requireNonNullElse(status, new StoreStatus());
    }
}
