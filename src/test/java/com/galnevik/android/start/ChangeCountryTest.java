package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** From a guest's My account, Change country to Perú restarts the main screen with Perú's prices and saves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangeCountryTest {
    @Test
    public void changeToPeru() throws Exception {
        start("Colombia");
        Activity before = top();
        // a guest's My account offers the country
        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("Change country", 1000));
        assertTrue(tap("Perú", 3000));

        assertTrue(top() instanceof MainActivity);
        assertNotSame(before, top());
        assertNotNull("a price in Perú's format", find(top().getWindow().getDecorView(), "999.80"));
        AppSettingsManager settings = new AppSettingsManager(top());
        assertEquals("pe", settings.getAppSettingsModel().getCountryCode());
        settings.close();
    }
}
