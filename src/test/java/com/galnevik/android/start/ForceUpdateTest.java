package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import com.galnevik.android.views.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import android.app.Application;

import java.lang.reflect.Field;

/** The splash's minimum-version check: the stand-in asks for 9.0.0, the app is 1.0.0, so the update notice shows instead of the home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ForceUpdateTest {
    @Test
    public void olderAppGetsUpdateNotice() throws Exception {
        Application app = prepare();
        JsonObject force = availability().getAsJsonObject("force_update");
        force.addProperty("min_android_version", "9.0.0");
        try {
            launch(launcherIntent(app));
            assertTrue(tap("Colombia", 2000));
            assertTrue(top() instanceof MainActivity);
            assertNotNull(find("Actualiza la app"));
            assertNotNull(find("Hay una nueva versión disponible."));
            assertNull(find("Categorías destacadas"));
            // Download opens the store's listing (no store app here), on a fresh install too
            assertTrue(tap("btnState", 500));
            assertTrue(top() instanceof MainActivity);
        } finally {
            force.addProperty("min_android_version", "0.0.1");
        }
    }

    @Test
    public void sameVersionWithFewerPartsOpensHome() throws Exception {
        Application app = prepare();
        JsonObject force = availability().getAsJsonObject("force_update");
        force.addProperty("min_android_version", "1.0"); // the app is 1.0.0: not older
        try {
            launch(launcherIntent(app));
            assertTrue(tap("Colombia", 2000));
            assertTrue(top() instanceof MainActivity);
            assertNull(find("Actualiza la app"));
            assertNull(find("Hay una nueva versión disponible."));
            assertNotNull(find("Categorías destacadas"));
        } finally {
            force.addProperty("min_android_version", "0.0.1");
        }
    }

    /** The stand-in's store availability (force update, store status) in its data, which the app reads at its start. */
    static JsonObject availability() throws ReflectiveOperationException {
        Field shop = server.getClass().getDeclaredField("shop");
        shop.setAccessible(true);
        Object s = shop.get(server);
        Field data = s.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(s)).getAsJsonObject("storeSettings").getAsJsonObject("default").getAsJsonObject("appStoreAvailability");
    }
}
