package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Job 21: signed in, with two orders paid by bank transfer (PSE) and one on delivery, MY_PENDING_ORDERS offers the two in its confirmation form. */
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
        open(ScreenName.MY_PENDING_ORDERS, 0);
        assertNotNull(OrdersTest.await("btnPaymentAction", 8000));
        assertTrue(shows("Pedido No. " + first + " "));
        assertTrue(shows("Pedido No. " + second + " "));
        assertFalse("an order paid on delivery awaits no transfer", shows("Pedido No. " + onDelivery + " "));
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
