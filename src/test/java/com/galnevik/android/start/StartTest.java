package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.app.Application;

import com.google.gson.JsonObject;

import com.galnevik.android.views.MainActivity;
import com.galnevik.android.views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The splash's country picker, then the main screen with its bottom navigation and the CMS home; a closed store's notice instead. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
    @Test
    public void splashThenMainWithHome() throws Exception {
        Application app = prepare();
        launch(launcherIntent(app));
        assertTrue(top() instanceof SplashActivity);
        assertNotNull("the stand-in's countries", find("Perú"));

        assertTrue(tap("Colombia", 2000));
        assertTrue(top() instanceof MainActivity);
        for (String id : new String[] {"homeTabs", "search", "myAccount"}) assertNotNull(id, find(id));
        assertNotNull(find("Categorías destacadas"));
        assertNotNull("a price in Colombia's format", find("1.049.790"));
    }

    @Test
    public void closedStoreShowsItsNotice() throws Exception {
        Application app = prepare();
        JsonObject status = ForceUpdateTest.availability().getAsJsonObject("status");
        status.addProperty("is_active", false);
        status.addProperty("main_text", "Cerrado por inventario");
        launch(launcherIntent(app));
        assertTrue(tap("Perú", 2000));
        assertTrue("the splash stays", top() instanceof SplashActivity);
        assertNotNull("the store's own notice", find("Cerrado por inventario"));
    }
}
