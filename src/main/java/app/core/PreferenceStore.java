/*
 * Writes typed values into a SharedPreferences held in a volatile field. When that field is still
 * null, each put method calls initPreferences with the context from getAppContext, and
 * initPreferences hands an r0 task to the executor. The put method then checks the field again and
 * returns without writing if it is still null. Once the field is set, each put goes through edit()
 * and apply(). Because the field is volatile, an assignment made on the executor's thread is
 * visible to callers on other threads.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.r0;

import java.util.concurrent.ExecutorService;

import le.a_2;
import mc.FirebaseApp;

public final class PreferenceStore {
    public static PreferenceStore instance;
    public static final a_2 logger = a_2.d();
    public volatile SharedPreferences preferences;
    public final ExecutorService executor;

    public PreferenceStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Returns null when FirebaseApp.getInstance throws IllegalStateException, and initPreferences
     * then does nothing.
     */
    public static Context getAppContext() {
        // the first call only probes whether the app has been initialized
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        FirebaseApp app = FirebaseApp.getInstance();
        app.a();
        return app.a;
    }

    public final synchronized void initPreferences(Context context) {
        // The method does nothing if preferences already exist or no context was found;
        // synchronized keeps concurrent callers from entering at the same time.
        if (this.preferences != null || context == null) {
            return;
        }
        // the preferences are loaded on the executor
        this.executor.execute(new r0(20, this, context));
    }

    /**
     * Here the value comes before the key, unlike in the other put methods.
     */
    public final void putLong2(long value, String key) {
        if (this.preferences == null) {
            initPreferences(getAppContext());
            // The load was handed to the executor and may not have finished, so the value is
            // dropped if preferences are still null.
            if (this.preferences == null) {
                return;
            }
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        this.preferences.edit().putLong(key, value).apply();
    }

    public final void putFloat2(String key, float value) {
        if (this.preferences == null) {
            initPreferences(getAppContext());
            if (this.preferences == null) {
                return;
            }
        }
        this.preferences.edit().putFloat(key, value).apply();
    }

    public final void putString2(String key, String value) {
        if (this.preferences == null) {
            initPreferences(getAppContext());
            if (this.preferences == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (value == null) {
            this.preferences.edit().remove(key).apply();
        } else {
            this.preferences.edit().putString(key, value).apply();
        }
    }

    public final void putBoolean2(String key, boolean value) {
        if (this.preferences == null) {
            initPreferences(getAppContext());
            if (this.preferences == null) {
                return;
            }
        }
        this.preferences.edit().putBoolean(key, value).apply();
    }
}
