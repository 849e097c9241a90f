/*
 * Serializable holder for two server-sent maps under "dyid_server" and "dysession"; each getter
 * pulls the "id" entry and falls back to "".
 */
package com.galnevik.android.model.catalog;

import com.google.gson.annotations.SerializedName;

import app.di.AppUtils;

import java.io.Serializable;
import java.util.Map;

public final class DyMetadata implements Serializable {
    private static final String EXPIRATION_TIMESTAMP = "expiration_timestamp";
    private static final String ID = "id";
    @SerializedName("dyid_server")
    private Map<String, String> dyServerId;
    @SerializedName("dysession")
    private Map<String, String> dySession;

    public String getDYJSession() {
        // Returns "" when AppUtils.nonNullMap reports the map empty or the "id" value is null; for
        // {"id": "a1"} it returns "a1", and for {"other": "b"} it returns "".
        return AppUtils.nonNullMap(this.dySession).isEmpty() ? "" : this.dySession.get(ID) != null ? this.dySession.get(ID) : "";
    }

    public String getDyIdServer() {
        return AppUtils.nonNullMap(this.dyServerId).isEmpty() ? "" : this.dyServerId.get(ID) != null ? this.dyServerId.get(ID) : "";
    }

    @Override
    public String toString() {
        return "DyMetadata{dyServerId=" + this.dyServerId + ", dySession=" + this.dySession + '}';
    }
}
