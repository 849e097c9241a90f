package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/** Signed in, with an order placed, its detail's tracking button opens MY_ORDER_TRACKING with the package's tracking code and events from the stand-in, under a header with the order's number, date and count, a card with the pickup store's street and city, and the package due when checkout quoted store pickup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderTrackingTest {
    @Test
    public void anOrdersTrackingOpensFromItsDetail() throws Exception {
        signIn("Colombia");
        String number = OrdersTest.placeOrder("1002-1");
        OrdersTest.openOrder(number);
        assertTrue("the detail's package row", OrdersTest.await("vClickableAreaPackage", 8000) != null && tap("vClickableAreaPackage", 0));
        assertNotNull("the package's tracking code", OrdersTest.await("TRK" + number + "-1", 8000));
        assertNotNull(find("Pedido recibido"));
        // the header's texts carry the order's number and count
        assertEquals("Order number " + number, ReviewsTest.text("tvOrderNumber"));
        assertEquals("1 product", ReviewsTest.text("tvOrderTrackingTotalProducts"));
        assertTrue(ReviewsTest.text("tvOrderTrackingCreatedAt").matches("Order date: \\d+ .+ \\d{4}"));
        // the order is picked up in Tienda Andino: its Shipping address card shows the store's street and city
        assertEquals("Cra 11 #82-71, Bogotá", ReviewsTest.text("tvAddress"));
        // a pickup order: the date checkout quoted for store pickup (three days on, checkout.json)
        assertEquals(java.time.LocalDate.now().plusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), ReviewsTest.text("tvEstimatedDelivery"));
    }
}
