// Stand-in for com.weldevex.dyutils.preferences.DYPreferencesHelper of the personalization SDK,
// which is not served: the SDK's values kept in shared preferences.
package com.weldevex.dyutils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldevex.engine.DYEngine;

import java.util.List;

public class DYPreferencesHelper {
    private static final String DEFAULT_NAME = "DYPreferences";
    private final SharedPreferences prefs;

    public DYPreferencesHelper() {
        this(DYEngine.getContext());
    }

    public DYPreferencesHelper(Context context) {
        this(context, DEFAULT_NAME);
    }

    public DYPreferencesHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void remove(List<String> keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public boolean clearAll() {
        return prefs.edit().clear().commit();
    }

    public String getSecret() {
        return prefs.getString("DYSecret", null);
    }

    public void setSecret(String secret) {
        saveString("DYSecret", secret);
    }

    public String getUserId() {
        return prefs.getString("DYUserId", null);
    }

    public void setUserId(String userId) {
        saveString("DYUserId", userId);
    }
}
