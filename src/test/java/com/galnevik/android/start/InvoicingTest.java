package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static com.galnevik.android.start.OrdersTest.await;
import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InvoicingTest {
    @Test
    public void invoiceRequestedFromOrderDetail() throws Exception {
        signIn("México");
        post("cart/add-product", "{\"sku\":\"1002-1\",\"quantity\":1}");
        String number = post("order/place", "{\"pickupStoreId\":1}").get("orderNumber").getAsString();
        OrdersTest.openOrder(number);
        assertNotNull("the order's line in its detail", await("Audífonos inalámbricos Velox Air", 8000));
        androidx.recyclerview.widget.RecyclerView detail = (androidx.recyclerview.widget.RecyclerView) find("rvMyOrderDetail");
        detail.scrollToPosition(detail.getAdapter().getItemCount() - 1);
        assertNotNull("the order detail's invoice row", await("Request invoice", 3000));
        assertTrue(tap("Request invoice", 2000));

        assertTrue("the customer's invoice data to choose", tap(await("LOPA900412AB1", 5000) == null ? "" : "LOPA900412AB1", 500));
        assertTrue(tap("Generate invoice", 2000));
        assertNull("the stand-in takes the request", find("The invoice could not be generated. Please try again later."));
        assertTrue("the stand-in keeps the order's invoice requested",
                post("customer/order/" + number, "{}").getAsJsonObject("invoice").get("requested").getAsBoolean());

        // Back on the order detail, reloaded: its invoice row opens INVOICING with the order's invoices.
        assertNotNull("the order detail again", await("rvMyOrderDetail", 5000));
        assertNotNull("with its bottom navigation", find("bottomNavigation"));
        detail = (androidx.recyclerview.widget.RecyclerView) find("rvMyOrderDetail");
        detail.scrollToPosition(detail.getAdapter().getItemCount() - 1);
        assertTrue(tap(await("Download invoice", 5000) == null ? "" : "Download invoice", 1000));
        android.view.View note = await("La factura estará disponible cuando recibas tu paquete", 5000);
        assertNotNull("INVOICING shows the order's invoice", note);
        assertTrue("drawn: the package's texts are laid out with a width", note.getWidth() > 0 && find("Paquete 1: factura en proceso").getWidth() > 0);
    }

    static JsonObject post(String path, String json) throws Exception {
        return OrdersTest.post(path, json, "mx");
    }
}
