package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PayPal: signed in, PayPal chosen and the purchase ended, the app opens the stand-in's
 * PayPal page for the placed order in its web view; once the page's "Pagar" link reaches the return
 * address, the app takes the payment as done and shows the order's success page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PaypalTest {
    @Test
    public void paypalPageOpensAndItsReturnEndsThePurchase() throws Exception {
        CheckoutTest.openCheckout();
        stopCovered();
        CartTest.await("tvStoredCardNumber");
        assertTrue(tap("llClickableArea", 0));
        assertTrue(tap(CartTest.await("PayPal"), 1200));
        assertTrue(tap("PayPal", 0));
        assertTrue(tap(CartTest.await("btnPaymentMethod"), 1500));
        assertTrue(tap(CartTest.await("btnEndPurchase"), 0));

        WebView web = (WebView) find(CartTest.await("wvPaymentScreen"));
        String target = Shadows.shadowOf(web).getLastLoadedUrl();
        Matcher m = Pattern.compile(".*/checkout/paypal/(\\d+)$").matcher(String.valueOf(target));
        assertTrue(target, m.matches());
        String page = get(target);
        assertTrue(page, page.contains("Pedido " + m.group(1)));

        // What the web view does with the page: it finishes loading, the person follows "Pagar",
        // and the return address loads.
        Matcher link = Pattern.compile("href=\"([^\"]*Paypal_Express_Checkout[^\"]*)\"").matcher(page);
        assertTrue(link.find());
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.onPageFinished(web, target);
        client.shouldOverrideUrlLoading(web, request(link.group(1)));
        assertTrue(get(link.group(1)).contains("Pago aprobado"));
        client.onPageStarted(web, link.group(1), null);
        client.onPageFinished(web, link.group(1));
        settle(500);

        String shown = ((TextView) find(CartTest.await("tvSuccessOrderNumber"))).getText().toString();
        assertTrue(shown, shown.contains(m.group(1)));
    }

    /**
     * The activities under the checkout's are stopped, as Android stops a covered activity (the host
     * leaves them started; the product detail below would take the payment's result).
     */
    static void stopCovered() {
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) {
            if (c.get() != top()) c.pause().stop();
        }
        settle(200);
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A link's navigation as the web view hands it to its client. */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }
}
