/*
 * Supplies the storage calls that DYJSEngine binds into the script scope as StorageUtils, so a
 * script's get, set and remove land here. Values live in three stores picked by name:
 * "sessionStorage" is an in-memory map, and "localStorage" and "cookieStorage" are
 * DYPreferencesHelper instances with those names. All state is static and shared across engine
 * instances, and both helpers are built once, from DYEngine.getContext(), when the class is first
 * initialized. The options arguments are accepted but never read.
 */
package com.weldevex.dyjshandler;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.engine.DYEngine;

import java.util.HashMap;

public class DYJSStorageUtils {
    private static final String DY_COOKIE_STORAGE = "cookieStorage";
    private static final String DY_LOCAL_STORAGE = "localStorage";
    private static final String DY_SESSION_STORAGE = "sessionStorage";
    /**
     * clearData replaces this map with a new one rather than emptying it.
     */
    private static HashMap<String, String> mSessionsStorage = new HashMap();
    private static DYPreferencesHelper mLocalStorage = new DYPreferencesHelper(DYEngine.getContext(), DY_LOCAL_STORAGE);
    private static DYPreferencesHelper mCookieStorage = new DYPreferencesHelper(DYEngine.getContext(), DY_COOKIE_STORAGE);

    /**
     * Both preference clears always run, because each result is stored before they are combined;
     * returns true only when both succeed.
     */
    public static boolean clearData() {
        mSessionsStorage = new HashMap();
        boolean res1 = mLocalStorage.clearAll();
        DYLogger.d("Switch sections, clearData LocalStorage result: ", Boolean.valueOf(res1));
        boolean res2 = mCookieStorage.clearAll();
        DYLogger.d("Switch sections, clearData CookieStorage result: ", Boolean.valueOf(res2));
        return res2 && res1;
    }

    /**
     * Returns false when either the array or the name is null.
     */
    private static boolean contains(String[] storages, String storage) {
        if (!(storages == null || storage == null)) {
            for (String str : storages) {
                if (str.equals(storage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries the stores in the order given and returns the first non-null value. With
     * ["sessionStorage","localStorage"] and the name held only in local storage, the map misses
     * and the preferences value is returned. Unknown store names are skipped, and a null list
     * returns null.
     */
    public static String get(String name, String[] storage, Object options) {
        String result = null;
        if (storage == null) {
            return null;
        }
        for (String str : storage) {
            // The hashCode check followed by equals picks 0 for session, 1 for local and 2 for
            // cookie; 65535 means no store matched.
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != DY_COOKIE_STORAGE.hashCode()) {
                if (hashCode != DY_SESSION_STORAGE.hashCode()) {
                    if (hashCode == DY_LOCAL_STORAGE.hashCode() && str.equals(DY_LOCAL_STORAGE)) {
                        c = 1;
                    }
                } else if (str.equals(DY_SESSION_STORAGE)) {
                    c = 0;
                }
            } else if (str.equals(DY_COOKIE_STORAGE)) {
                c = 2;
            }
            if (c == 0) {
                result = mSessionsStorage.get(name);
            } else if (c == 1) {
                result = mLocalStorage.getString(name, null);
            } else if (c == 2) {
                result = mCookieStorage.getString(name, null);
            }
            if (result != null) {
                break;
            }
        }
        DYLogger.v("name=", name, ", res=", result, ", storage=", storage);
        return result;
    }

    /**
     * Writes to every store in the list, so one name can hold the value in several stores; a null
     * list writes nothing.
     */
    public static void set(String name, String value, String[] storages, Object options) {
        if (contains(storages, DY_LOCAL_STORAGE)) {
            mLocalStorage.saveString(name, value);
        }
        if (contains(storages, DY_COOKIE_STORAGE)) {
            mCookieStorage.saveString(name, value);
        }
        if (contains(storages, DY_SESSION_STORAGE)) {
            mSessionsStorage.put(name, value);
        }
        DYLogger.v("name=", name, ", value=", value, ", storage=", storages);
    }

    public static void set(String name, String value, String[] storages) {
        set(name, value, storages, null);
    }

    /**
     * Removes the name from each listed store; names that are absent and a null list are both
     * no-ops.
     */
    public static void remove(String name, String[] storages, Object options) {
        if (contains(storages, DY_COOKIE_STORAGE)) {
            mCookieStorage.remove(name);
        }
        if (contains(storages, DY_LOCAL_STORAGE)) {
            mLocalStorage.remove(name);
        }
        if (contains(storages, DY_SESSION_STORAGE)) {
            mSessionsStorage.remove(name);
        }
        DYLogger.v("name=", name, ", storage=", storages);
    }

    public static void forceCookies(boolean force) {
    }

    public static String getSecondLevelDomain() {
        return "android";
    }
}
