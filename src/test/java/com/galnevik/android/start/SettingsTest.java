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


/**
 * Signed in, the settings, opened from My account's inbox, show the stand-in's switches and the customer's frequency by its
 * label; the e-mail switch turned off is saved there and shows off on reopening; a frequency chosen
 * from the listed ones is kept (and leaves the e-mail switch as it was); the promotional switch,
 * confirmed in its dialog, shows its new state at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {
    @Test
    public void emailSwitchFrequencyAndPromotionalSaved() throws Exception {
        signIn("Colombia");
        open("Frequency: Twice a week");
        assertEquals(ToggleableState.On, state("swEmail"));
        assertTrue(tap("swEmail", 1500));
        assertEquals("shown at once", ToggleableState.Off, state("swEmail"));

        reopen("Frequency: Twice a week");
        assertEquals("read again from the stand-in", ToggleableState.Off, state("swEmail"));
        assertFalse("saved in the stand-in", OrdersTest.post("customer/notifications", "{}").get("emailSubscribed").getAsBoolean());

        assertTrue(tap("Frequency: Twice a week", 500));
        assertTrue("a listed frequency by its label", tap("Once a week", 1500));
        assertNotNull(node("Frequency: Once a week"));
        reopen("Frequency: Once a week");
        assertEquals("the frequency leaves the e-mail switch as it was", ToggleableState.Off, state("swEmail"));

        assertEquals(ToggleableState.On, state("swPromotional"));
        assertTrue(tap("swPromotional", 500));
        assertTrue(tap(top().getString(android.R.string.ok), 1000));
        assertEquals("shown at once", ToggleableState.Off, state("swPromotional"));
    }

    /** Opens the settings as a person does, from My account's inbox, and waits for the customer's frequency (what the screen shows once loaded). */
    static void open(String frequency) {
        assertTrue(tap("myAccount", 1500));
        assertTrue(tap("Notifications", 1000));
        settings(frequency);
    }

    /** Back to the inbox, and its settings again. */
    static void reopen(String frequency) {
        ((BaseActivity) top()).navController.navigateUp();
        settle(500);
        settings(frequency);
    }

    static void settings(String frequency) {
        assertTrue("the inbox's settings button", tap("Settings", 1500));
        assertNotNull("loaded", SearchTest.await(frequency));
    }

    static ToggleableState state(String tag) {
        SemanticsNode n = node(tag);
        assertNotNull(tag, n);
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getToggleableState());
    }
}
