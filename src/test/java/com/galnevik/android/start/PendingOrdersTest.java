package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Signed in, with two orders paid by bank transfer (PSE) and one on delivery, MY_PENDING_ORDERS offers the two in its confirmation form; one confirmed goes to the stand-in and leaves the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PendingOrdersTest {
    @Test
    public void ordersAwaitingTheirTransferAreListed() throws Exception {
        signIn("Colombia");
        String first = OrdersTest.placeOrder("1002-1");
        String second = OrdersTest.placeOrder("3001-1");
        OrdersTest.post("cart/add-product", "{\"sku\":\"1002-1\",\"quantity\":1}");
        String onDelivery = OrdersTest.post("order/place", "{\"paymentMethod\":\"CashOnDelivery\",\"pickupStoreId\":2}").get("orderNumber").getAsString();
        assertTrue(tap("myAccount", 1000));
        assertNotNull("Colombia's account menu offers them", node("My pending orders"));
        open(ScreenName.MY_PENDING_ORDERS, 0);
        assertNotNull(OrdersTest.await("btnPaymentAction", 8000));
        assertTrue(shows("Pedido No. " + first + " "));
        assertTrue(shows("Pedido No. " + second + " "));
        assertFalse("an order paid on delivery awaits no transfer", shows("Pedido No. " + onDelivery + " "));
        // the newest order's transfer, dated as the picker opens (today), is confirmed: the stand-in keeps it, the list leaves it
        assertTrue(tap("chkGeneral", 0) && tap("Fecha de la transferencia", 1000) && tap("tvDatePickerAccept", 500));
        assertTrue(type("Número de operación", "OP-778899") && tap("btnPaymentAction", 3000));
        com.google.gson.JsonObject sent = OrdersTest.post("customer/order/" + second, "{}").getAsJsonObject("transferConfirmed");
        assertEquals("OP-778899", sent.get("reference").getAsString());
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1, sent.getAsJsonObject("date").get("month").getAsInt());
        assertFalse(shows("Pedido No. " + second + " "));
    }

    /** Whether a visible text starts with prefix. */
    static boolean shows(String prefix) {
        for (android.view.View r : roots()) if (shows(r, prefix)) return true;
        return false;
    }

    static boolean shows(android.view.View v, String prefix) {
        if (v.getVisibility() != android.view.View.VISIBLE) return false;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(prefix)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), prefix)) return true;
        return false;
    }
}
