package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.views.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Signed in, a product's buy button opens checkout with the customer's shipping address,
 * and the other saved address picked from the address list takes its place; another person named
 * on the order's receiver screen receives it; cash on delivery
 * chosen from the payment methods and express from the shipping methods, the stand-in places the
 * order and the success page shows its number; the home's cart badge then counts nothing. A guest who
 * signs in from checkout's sheet finds the guest's cart line there, with the customer's address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CheckoutTest {
    @Test
    public void cashOnDeliveryOrderShowsItsNumber() throws Exception {
        openCheckout();
        assertNotNull(OrdersTest.await("tvStoredCardNumber", 5000));
        assertTrue(top() instanceof CartActivity);
        assertEquals("Av. Reforma 222, Cuauhtémoc, Ciudad de México", ReviewsTest.text("tvAddress"));
        // another saved address, picked from the address list, is the order's
        assertTrue(tap("llShippingAddress", 0));
        assertTrue(tap(CartTest.await("Calle Durango 15, Cuauhtémoc, Ciudad de México"), 3000));
        assertNotNull(OrdersTest.await("tvStoredCardNumber", 5000));
        assertEquals("Calle Durango 15, Cuauhtémoc, Ciudad de México", ReviewsTest.text("tvAddress"));

        // another person receives the order: the receiver screen's form, saved, names them on checkout
        assertTrue(tap("btnOrderReceiver", 0));
        assertTrue(tap(CartTest.await("rbOther"), 1000));
        assertTrue(type("Nombre de quien recibe", "Luis Pérez") && type("Teléfono de quien recibe", "5598765432"));
        assertTrue(tap("btnSave", 2000));
        assertEquals("Luis Pérez", ReviewsTest.text(CartTest.await("btnOrderReceiver")));

        assertTrue(tap("llClickableArea", 0));
        // the saved cards come first; cash on delivery is further down the list
        assertTrue(StartRunner.scrollToEnd(CartTest.await("rvCheckoutPaymentMethods")));
        assertNotNull(OrdersTest.await("Pago contra entrega", 3000));
        assertTrue(tap("Pago contra entrega", 1200));
        assertTrue(tap("Pago contra entrega", 0));
        assertNotNull(OrdersTest.await("btnPaymentMethod", 3000));
        assertTrue(tap("btnPaymentMethod", 1500));
        assertNotNull(OrdersTest.await("btnEndPurchase", 5000));
        // the package's dropdown opens the stand-in's quotes; the one chosen is the order's
        assertNotNull(OrdersTest.await("tvAddress", 5000));
        RecyclerView list = (RecyclerView) find("rvCheckoutList");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(OrdersTest.await("Envío estándar", 3000));
        assertTrue(tap("Envío estándar", 1000));
        assertTrue(tap("Envío express", 2000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(OrdersTest.await("Envío express", 3000) != null && find("Envío estándar") == null);
        assertTrue(tap("btnEndPurchase", 0));

        assertNotNull(OrdersTest.await("tvSuccessOrderNumber", 5000));
        // the stand-in numbers its orders from 2000001
        String shown = ReviewsTest.text("tvSuccessOrderNumber");
        assertTrue(shown, shown.matches(".*\\b2\\d{6}\\b.*"));
        String number = shown.replaceAll("\\D", "");
        assertEquals("the order's receiver", "Luis Pérez", OrdersTest.post("customer/order/" + number, "{}", "mx")
                .getAsJsonObject("shipping").getAsJsonObject("address").get("firstName").getAsString());
        // the placed order's line has left the cart: back at the home, its badge counts nothing
        assertTrue(tap("btnSuccessContinue", 3000));
        assertNotNull(OrdersTest.await("ivCart", 3000));
        assertNull("the cart's badge", find("tvCart"));
        assertFalse("the success page's activity is left, not under the home", resumed.stream().anyMatch(a -> a instanceof CartActivity));
    }

    @Test
    public void guestSigningInAtCheckoutKeepsTheCartLines() throws Exception {
        start("México");
        link("galnevik://mx/p/bocina-velox-mini");
        assertTrue(tap(CartTest.await("btnBuy"), 500));
        assertTrue(tap("Negro", 0));
        assertTrue(tap(CartTest.await("btnLoginEmail"), 1000));
        assertTrue(type("etEmail", "luis.perez@example.com") && type("etPassword", "Clave4567"));
        assertTrue(tap("btnLogin", 3000));
        // the guest's line joined the customer's cart: checkout shows it, the customer's address and its shipping
        assertNotNull(OrdersTest.await("tvAddress", 5000));
        assertEquals("Av. Chapultepec 480, Guadalajara, Guadalajara", ReviewsTest.text("tvAddress"));
        assertEquals("Bocina portátil Velox Mini", ReviewsTest.text("tvProductName"));
        assertNotNull(find("Envío estándar"));
    }

    /** Signed in at México, the first product's buy button and its colour "Negro": checkout opens. */
    static void openCheckout() throws Exception {
        signIn("México");
        assertTrue(tap(CartTest.await("vClickableArea"), 3000));
        assertTrue(tap("btnBuy", 500));
        assertTrue(tap("Negro", 0));
    }
}
