// Stand-in for com.weldevex.userdata.external.DYUserData of the personalization SDK, which is not
// served: the identifiers a user is identified by.
package com.weldevex.userdata.external;

import org.json.JSONObject;

public class DYUserData {
    private final JSONObject userData = new JSONObject();

    public JSONObject getUserData() {
        return userData;
    }
}
