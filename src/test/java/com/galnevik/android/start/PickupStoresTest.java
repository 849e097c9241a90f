package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Store pickup: signed in on a phone with HMS Core, checkout's store button opens the
 * pickup screen, which asks for the location and, allowed, lists the country's stores around the
 * map's centre; the one chosen is the
 * order's shipping in checkout, which goes on to the payment methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PickupStoresTest {
    @Test
    public void chosenPickupStoreIsTheOrdersShipping() throws Exception {
        CheckoutTest.openCheckout();
        assertTrue(tap(CartTest.await("btnStore"), 1000));
        assertTrue("the location permission asked for", answerPermissions(true));

        assertNotNull(OrdersTest.await("Tienda Centro", 5000));
        assertNotNull(find("Punto Polanco"));
        assertNull("another country's store", find("Tienda Andino"));
        assertTrue(tap("Tienda Centro", 500));
        assertTrue(tap("btnSelectStore", 0));

        assertNotNull(OrdersTest.await("tvStoredCardNumber", 5000));
        assertEquals("Tienda Centro", ReviewsTest.text("tvAddress"));
        assertTrue(tap("llClickableArea", 0));
        // the saved cards come first; cash on delivery is further down the list
        assertTrue(StartRunner.scrollToEnd(CartTest.await("rvCheckoutPaymentMethods")));
        assertNotNull(OrdersTest.await("Pago contra entrega", 3000));
    }
}
