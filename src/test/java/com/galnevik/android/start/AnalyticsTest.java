package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.Map;

/**
 * The screen views and the product detail's view item and add to cart, built by the app's
 * trackers, reach the Firebase Analytics and Google Analytics stand-ins with the product shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AnalyticsTest {
    static FirebaseAnalytics.LoggedEvent firebase(String name) {
        FirebaseAnalytics.LoggedEvent found = null;
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            if (e.name.equals(name)) found = e;
        }
        return found;
    }

    static Map<String, String> hit(String action) {
        Map<String, String> found = null;
        for (Map<String, String> h : Tracker.sentHits()) if (action.equals(h.get("&ea"))) found = h;
        return found;
    }

    @Test
    public void viewItemAndAddToCartReachTheSdks() throws Exception {
        start("Colombia");
        assertEquals("the country picker's screen view", "Select Country", firebase("screen_view").params.getString("screen_name"));

        assertTrue(tap("vClickableArea", 3000));
        FirebaseAnalytics.LoggedEvent viewItem = firebase("view_item");
        assertNotNull(viewItem);
        assertEquals(1049790.0, viewItem.params.getDouble("value"), 0.001);
        assertEquals("COP", viewItem.params.getString("currency"));
        List<Bundle> items = viewItem.params.getParcelableArrayList("items");
        assertEquals("1001", items.get(0).getString("item_id"));
        assertEquals("Celulares", items.get(0).getString("item_category"));
        assertEquals("ProductDetail", firebase("screen_view").params.getString("screen_name"));
        Map<String, String> view = hit("ViewProductDetails");
        assertEquals("1001", view.get("&el"));
        assertEquals("1049790", view.get("&ev"));

        assertTrue(tap("ivAddToCart", 1000));
        assertTrue(tap("Negro", 2000));
        Map<String, String> add = hit("AddToCart");
        assertNotNull(add);
        assertEquals("1001-1", add.get("&el"));
        assertEquals("1049790", add.get("&ev"));
        FirebaseAnalytics.LoggedEvent added = firebase("add_to_cart");
        assertNotNull("Firebase's add to cart, its line with a seller", added);
        Bundle line = (Bundle) added.params.getParcelableArray("items")[0];
        assertEquals("Teléfono Nortia N5 128 GB", line.getString("item_name"));
        assertEquals("Galnevik", line.getString("affiliation"));
    }
}
