package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/** Signed in, with an order placed with a coupon, its detail's return button opens the returns sheet with the order's line; the return started for it is recorded by the stand-in and shows, its refund coupon worth what was paid for the line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReturnsTest {
    @Test
    public void aReturnIsStartedForALine() throws Exception {
        signIn("Colombia");
        String number = OrdersTest.placeOrder("1002-1", "ENVIO100");
        OrdersTest.openOrder(number);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) OrdersTest.await("rvMyOrderDetail", 8000);
        settle(2000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(1000);
        assertTrue("the detail's return button", OrdersTest.await("btnReturnOrder", 8000) != null && tap("btnReturnOrder", 3000));
        assertNotNull("the returns sheet", OrdersTest.await("Select products", 8000));
        assertNotNull("the order's line to choose", find("Audífonos inalámbricos Velox Air"));
        assertTrue(tap("Audífonos inalámbricos Velox Air", 1000));
        assertTrue(tap("Select an option", 2000));
        draw(); settle(500);
        assertTrue("a reason", tap("No es lo que esperaba", 2000));
        assertTrue(tap("Continue", 2000));
        assertTrue(tap("Select an option", 2000));
        draw(); settle(500);
        assertTrue("an action", tap("Reembolso", 2000));
        assertTrue(tap("Continue", 2000));
        androidx.recyclerview.widget.RecyclerView sheet = (androidx.recyclerview.widget.RecyclerView) find("recyclerView");
        sheet.scrollToPosition(sheet.getAdapter().getItemCount() - 1);
        settle(500);
        assertTrue("a comment is optional", find("Continue").isEnabled());
        assertTrue(type("editText", "La batería dura poco"));
        sheet.scrollToPosition(sheet.getAdapter().getItemCount() - 1);
        settle(500);
        assertTrue(tap("Continue", 3000));
        assertNotNull(OrdersTest.await("Your return request was sent", 8000));
        com.google.gson.JsonObject order = OrdersTest.post("customer/order/" + number, "{}");
        assertEquals("the stand-in recorded the return", "No es lo que esperaba",
                order.getAsJsonArray("refundCoupons").get(0).getAsJsonObject().get("returnReason").getAsString());
        // Back on the orders list, the order's detail shows its line returned on the day it was asked.
        assertTrue(tap("Go to my orders", 3000));
        assertTrue(OrdersTest.await("Order number " + number, 8000) != null && tap("Order number " + number, 3000));
        assertTrue(PendingOrdersTest.shows("Realizado el:"));
        // the refund coupon: the line's 188.790 less the coupon's 21.000
        assertTrue(StartRunner.scrollToEnd("rvMyOrderDetail"));
        settle(1000);
        assertEquals("167.790", ReviewsTest.text(CartTest.await("tvCouponCurrentValue")));
        assertTrue("no received or change-address button outside their states", find("I received my order") == null && find("Change address") == null);
    }

}
