package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevik.android.views.BaseActivity;
import com.galnevik.android.views.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/**
 * Job 12: signed in, a product's buy button opens checkout with the customer's shipping address;
 * cash on delivery chosen from the payment methods, the stand-in places the order and the success
 * page shows its number. (A tall screen, so that the checkout's rows are all laid out.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1400dp")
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
        launch(launcherIntent(prepare()));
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

        assertTrue(tap("llPaymentMethod", 0));
        assertTrue(await("Pago contra entrega", 3000));
        assertTrue(tap("Pago contra entrega", 1200));
        assertTrue(tap("Pago contra entrega", 0));
        assertTrue(await("btnPaymentMethod", 3000));
        assertTrue(tap("btnPaymentMethod", 0));
        assertTrue(await("btnEndPurchase", 5000));
        assertTrue(tap("btnEndPurchase", 0));

        assertTrue(await("tvSuccessOrderNumber", 5000));
        String shown = ((TextView) find("tvSuccessOrderNumber")).getText().toString();
        String number = shown.replaceAll("\\D", "");
        assertFalse(shown, number.isEmpty());
        // The stand-in keeps the placed order under that number for the signed-in customer.
        com.galnevik.android.model.settings.AppSettingsManager settings = new com.galnevik.android.model.settings.AppSettingsManager(top());
        String session = settings.getAppSettingsModel().getUserModel().getUuid();
        settings.close();
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "customer/order/" + number).openConnection();
        get.setRequestProperty("X-Auth-Store", "mx");
        get.setRequestProperty("X-GALNEVIK-ID", session);
        assertEquals(200, get.getResponseCode());
        get.disconnect();
    }
}
