package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** The signed-in customer's address list shows the stand-in's addresses; the address chosen as default is kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressTest {
    @Test
    public void addressListShowsTheCustomersAddresses() throws Exception {
        signIn("Colombia");

        open(ScreenName.ADDRESS_LIST, 2000);
        assertNotNull(find("Av. Reforma 222, Cuauhtémoc, Ciudad de México"));
        assertNotNull(find("Calle Durango 15, Cuauhtémoc, Ciudad de México"));
    }

    @Test
    public void chosenDefaultAddressIsKept() throws Exception {
        signIn("México");
        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("My addresses", 3000));
        assertTrue(tap("Use as default address", 3000));
        top().onBackPressed();
        settle(1000);
        assertTrue(tap("My addresses", 3000));
        assertTrue("the reopened list marks the chosen address the default", isDefault("Calle Durango 15"));
        assertFalse(isDefault("Av. Reforma 222"));

        link("galnevik://mx/p/bocina-velox-mini");
        assertTrue(tap(CartTest.await("ivAddToCart"), 1500));
        assertTrue(tap("Negro", 2000));
        assertTrue(tap("flActionCart", 3000));
        assertTrue(tap(CartTest.await("btnBuyNow"), 3000));
        assertNotNull(OrdersTest.await("tvAddress", 5000));
        assertEquals("checkout ships to it", "Calle Durango 15, Cuauhtémoc, Ciudad de México", ReviewsTest.text("tvAddress"));
    }

    /** Whether the address list's row of the address starting with text is marked the default. */
    static boolean isDefault(String text) {
        RecyclerView list = (RecyclerView) find("rvAddresses");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (PendingOrdersTest.shows(row, text)) return ((CompoundButton) find(row, "rbIsDefault")).isChecked();
        }
        return false;
    }
}
