package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.views.BaseActivity;
import com.galnevik.android.views.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/**
 * Job 12: signed in, a product's buy button opens checkout with the customer's shipping address,
 * and the other saved address picked from the address list takes its place; express shipping chosen from the package's shipping methods is the package's method; cash on
 * delivery chosen from the payment methods, the stand-in places the order and the success page
 * shows its number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CheckoutTest {
    /** Lets the app settle until a view with this id or text shows (at most ms). */
    static boolean await(String key, long ms) {
        for (long t = 0; t < ms; t += 100) {
            if (find(key) != null) return true;
            settle(100);
        }
        return find(key) != null;
    }

    @Test
    public void cashOnDeliveryOrderShowsItsNumber() throws Exception {
        android.app.Application app = prepare();
        launch(launcherIntent(app));
        assertTrue(tap("México", 0));
        assertTrue(await("vClickableArea", 5000));
        ((BaseActivity) top()).navigateTo(new Bundle(), ScreenName.LOGIN_TABS);
        settle(500);
        assertTrue(tap("btnLoginEmail", 500));
        ((EditText) find("etEmail")).setText("ana.lopez@example.com");
        ((EditText) find("etPassword")).setText("Secreta123");
        assertTrue(tap("btnLogin", 2000));

        assertTrue(tap("vClickableArea", 0));
        assertTrue(await("btnBuy", 5000));
        assertTrue(tap("btnBuy", 500));
        assertTrue(tap("Negro", 0));
        assertTrue(await("llPaymentMethod", 5000));
        assertTrue(top() instanceof CartActivity);
        assertEquals("Av. Reforma 222, Cuauhtémoc, Ciudad de México", ((TextView) find("tvAddress")).getText().toString());
        // another saved address, picked from the address list, is the order's
        assertTrue(tap("llShippingAddress", 0));
        assertTrue(tap(CartTest.await("Calle Durango 15, Cuauhtémoc, Ciudad de México"), 3000));
        assertTrue(await("llPaymentMethod", 5000));
        assertEquals("Calle Durango 15, Cuauhtémoc, Ciudad de México", ((TextView) find("tvAddress")).getText().toString());

        RecyclerView list = (RecyclerView) find("rvCheckoutList");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(tap(CartTest.await("Envío estándar"), 1000));
        assertTrue(tap("Envío express", 3000));
        list = (RecyclerView) find("rvCheckoutList");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(500);
        assertEquals("Envío express", ((TextView) find("tvOptionDetail")).getText().toString());
        list.scrollToPosition(0);
        settle(500);

        assertTrue(tap("llPaymentMethod", 0));
        assertTrue(await("Pago contra entrega", 3000));
        assertTrue(tap("Pago contra entrega", 1200));
        assertTrue(tap("Pago contra entrega", 0));
        assertTrue(await("btnPaymentMethod", 3000));
        assertTrue(tap("btnPaymentMethod", 0));
        assertTrue(await("btnEndPurchase", 5000));
        assertTrue(tap("btnEndPurchase", 0));

        assertTrue(await("tvSuccessOrderNumber", 5000));
        // the stand-in numbers its orders from 2000001
        String shown = ((TextView) find("tvSuccessOrderNumber")).getText().toString();
        assertTrue(shown, shown.matches(".*\\b2\\d{6}\\b.*"));
    }
}
