package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galnevik.android.views.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 11: a product added from its detail is the cart's line, with the total the stand-in computed;
 * one more of it doubles the total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CartTest {
    @Test
    public void addedLineAndQuantityChangeUpdateTheTotal() throws Exception {
        launch(launcherIntent(prepare()));
        assertTrue(tap("Colombia", 3000));
        assertTrue(tap("vClickableArea", 3000));
        assertTrue(tap("ivAddToCart", 1000));
        assertTrue(tap("Negro", 2000));

        openShown("ivCart");
        assertTrue(top() instanceof CartActivity);
        assertEquals("Teléfono Nortia N5 128 GB", text("tvProductName"));
        assertEquals("1", text("tvItemQuantity"));
        assertEquals("1.049.790", text("tvFirstTotal"));

        assertTrue(tap("llIncrease", 2000));
        assertEquals("2", text("tvItemQuantity"));
        assertEquals("2.099.580", text("tvFirstTotal"));
    }

    static String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Taps key and starts the activity it asks for with its window shown before the activity's
     * first answers can arrive. The stand-in answers on loopback within milliseconds, before
     * Robolectric's setup() attaches the window; the cart then drops its first answer
     * (isReadyForNavigation needs the window), which a device's network is never fast enough for.
     */
    @SuppressWarnings("unchecked")
    static void openShown(String key) throws Exception {
        find(key).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Robolectric.buildActivity(cls, next).create().visible().start().postCreate(null).resume().visible();
        settle(3000);
    }
}
