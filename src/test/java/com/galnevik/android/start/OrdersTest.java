package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ui.enums.ScreenName;

/** Signed in, with two orders placed (the first with a coupon), MY_ORDERS lists both from the stand-in; a tap opens an order's detail with its line and, at its end, the coupon's code and amount and each amount by its label; the second's Pickup store tab names its store (and no Billing address tab: it was sent with none), and its shipping is what checkout charged. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrdersTest {
    @Test
    public void placedOrdersAreListedAndOpen() throws Exception {
        signIn("Colombia");
        String first = placeOrder("1002-1", "BIENVENIDA10");
        String second = placeOrder("1003-1");
        open(ScreenName.MY_ORDERS, 0);
        assertNotNull(await("Order number " + first, 8000));
        assertNotNull(find("Order number " + second));
        assertNotNull("a row's count of products", find("1 product"));
        assertTrue(tap("Order number " + first, 0));
        assertNotNull("the order's line in its detail", await("Audífonos inalámbricos Velox Air", 8000));
        assertNull("a line without a return shows no return guide", find("Download the return guide"));
        assertTrue(StartRunner.scrollToEnd("rvMyOrderDetail"));
        assertNotNull("the order's coupon", await("Coupon BIENVENIDA10 applied", 3000));
        assertNotNull(find("-18.879"));
        assertNotNull("the payment method by its name", find("PSE"));
        assertTrue("each amount by its label", find("Subtotal") != null && find("Shipping") != null && find("Total") != null);
        // the second, under the free-shipping threshold and picked up in the store: its shipping is what checkout charged (none)
        openOrder(second);
        settle(1000);
        // its detail's store tab names the store it is picked up in
        assertTrue(tap("Pickup store", 1000));
        assertNotNull(await("Tienda Andino", 3000));
        assertNull("the store's record is no billing address: an order sent with none has no Billing address tab", find("Billing address"));
        assertTrue(StartRunner.scrollToEnd(CartTest.await("rvMyOrderDetail")) && await("Shipping", 3000) != null);
        android.widget.TextView shipping = (android.widget.TextView) ((android.view.ViewGroup) match("Shipping").getParent()).getChildAt(1);
        assertEquals(app.di.AppUtils.formatCurrency(0, true), shipping.getText().toString());
    }

    /** Eleven orders, ten a page: scrolled to its end, the list adds the second page (the first order placed) after the tenth row. */
    @Test
    public void aSecondPageOfOrdersFollowsTheFirst() throws Exception {
        signIn("Colombia");
        String first = placeOrder("1002-1");
        for (int i = 0; i < 9; i++) placeOrder("1002-1");
        String latest = placeOrder("1003-1");
        open(ScreenName.MY_ORDERS, 0);
        assertNotNull(await("Order number " + latest, 8000));
        assertTrue(StartRunner.scrollToEnd("rvMyOrders"));
        settle(2000);
        assertTrue(StartRunner.scrollToEnd("rvMyOrders"));
        assertNotNull("the second page's order", await("Order number " + first, 5000));
    }

    /** MY_ORDERS opened and the order's row tapped: its detail. */
    static void openOrder(String number) {
        open(ScreenName.MY_ORDERS, 0);
        assertTrue(await("Order number " + number, 8000) != null && tap("Order number " + number, 0));
    }

    /** The view find(key) gives, waiting up to ms for the app (and the stand-in) to show it; null when it does not come. */
    static android.view.View await(String key, long ms) {
        long end = System.currentTimeMillis() + ms;
        android.view.View v;
        while ((v = find(key)) == null && System.currentTimeMillis() < end) settle(100);
        return v;
    }

    /** Places an order of one product for the signed-in customer, as checkout does (cart line, store pickup, PSE); its number. */
    static String placeOrder(String sku) throws Exception {
        return placeOrder(sku, null);
    }

    /** The same, with a coupon applied to the cart first when one is given. */
    static String placeOrder(String sku, String coupon) throws Exception {
        post("cart/add-product", "{\"sku\":\"" + sku + "\",\"quantity\":1}");
        if (coupon != null) post("order/apply-coupon", "{\"code\":\"" + coupon + "\"}");
        return post("order/place", "{\"paymentMethod\":\"PSE_HostedPaymentPage\",\"pickupStoreId\":2}").get("orderNumber").getAsString();
    }

    static JsonObject post(String path, String json) throws Exception {
        return post(path, json, "co");
    }

    /** A request of the signed-in customer to the stand-in in the given store, as the app sends it. */
    static JsonObject post(String path, String json, String store) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Auth", "Bearer " + token());
        c.setRequestProperty("X-Auth-Store", store);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
