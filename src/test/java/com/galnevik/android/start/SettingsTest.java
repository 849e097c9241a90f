package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;

import com.galnevik.android.views.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Job 19: signed in, the settings show the stand-in's switches; the e-mail switch turned off is saved there and shows off on reopening. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {
    @Test
    public void emailSwitchSavedAndShownAgain() throws Exception {
        signIn("Colombia");
        open();
        assertEquals(ToggleableState.On, state("swEmail"));
        assertTrue(tap("swEmail", 1500));

        ((BaseActivity) top()).navController.navigateUp();
        settle(500);
        open();
        assertEquals("read again from the stand-in", ToggleableState.Off, state("swEmail"));
        assertFalse("saved in the stand-in", OrdersTest.post("customer/notifications", "{}").get("emailSubscribed").getAsBoolean());
    }

    static void open() {
        StartSupport.open(ScreenName.SETTINGS, 1500);
        // The customer's frequency (2) in place of the screen's first value (1): the settings are loaded.
        assertNotNull("loaded", SearchTest.await("2"));
    }

    static ToggleableState state(String tag) {
        SemanticsNode n = node(tag);
        assertNotNull(tag, n);
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getToggleableState());
    }
}
