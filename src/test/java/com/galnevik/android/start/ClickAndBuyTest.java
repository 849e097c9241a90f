package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Click & Buy: signed in (México) as the stand-in's customer whose Click & Buy is on, a
 * product's shipping row quotes the one-click order to the set-up's address and opens the product's
 * Click & Buy screen; a card, a faster shipping method and invoice data added there are saved and the screen closes;
 * the one-click purchase then places the order with them. A customer who never had it turns it on from my account through
 * the terms' and the set-up's modals, and then buys with one tap; her cart keeps the line it held. Paid by PayPal,
 * the one-tap order opens the PayPal page: its "Cancelar" comes back to the product, its "Pagar" to the success page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClickAndBuyTest {
    @Test
    public void productClickAndBuySavesTheShippingMethod() throws Exception {
        signIn("México", "luis.perez@example.com", "Clave4567");
        assertTrue(tap(CartTest.await("vClickableArea"), 3000));
        assertNotNull("the one-click quote", OrdersTest.await("en Av. Chapultepec 480, Guadalajara, Guadalajara", 8000));
        assertTrue(tap("flShippingContainer", 3000));
        assertNotNull("the set-up's payment", OrdersTest.await("Pago contra entrega", 8000));
        assertFalse("nothing changed yet", find("btnSaveEnable").isEnabled());

        assertTrue(tap("Pago contra entrega", 500));
        assertTrue(tap("Tarjeta de crédito o débito", 1500));
        type("etCardNumber", "4532015112830366");
        type("etCardExpiration", "0830");
        type("etNameOwner", "Luis Pérez Gómez");
        assertTrue(tap("btnSaveCard", 2500));
        assertNull("the form closes", find("btnSaveCard"));
        assertNotNull("the new card comes back chosen", find("**** **** **** 0366"));

        assertTrue(tap("Envío estándar", 500));
        assertTrue(tap("Envío express", 1000));
        assertTrue(tap("Enter fiscal data", 2000));
        assertTrue(type("Post code", "64000") && tap("Accept", 1500));
        InvoiceDataTest.fill(InvoiceDataTest.fragment(((FragmentActivity) top()).getSupportFragmentManager(), AddInvoiceDataFragment.class).getProgressBinding(), "TNO850101AB2");
        assertTrue(tap("btnSaveInvoiceData", 2000));
        assertTrue(tap("btnSaveEnable", 3000));
        assertNull("the screen closes once saved", find("rvClickAndBuy"));
        JsonObject setUp = OrdersTest.post("customer/fast-lane/configuration", "{\"customerId\":502}", "mx").getAsJsonObject("fastLaneConfiguration");
        assertEquals("express", setUp.getAsJsonObject("shipment").get("method").getAsString());
        assertEquals("CreditCard", setUp.getAsJsonObject("payment").get("method").getAsString());
        JsonObject card = setUp.getAsJsonObject("customer").getAsJsonArray("cards").asList().stream().map(c -> c.getAsJsonObject())
                .filter(c -> c.get("lastDigits").getAsString().equals("0366")).findFirst().orElseThrow();
        assertEquals("the new card is the one saved", card.get("id"), setUp.getAsJsonObject("payment").getAsJsonObject("creditCard").get("id"));
        assertTrue("the invoice data added there is chosen", setUp.getAsJsonObject("invoice").getAsJsonObject("address").get("id") instanceof JsonPrimitive);

        // the one-click purchase (its colour chosen first) places the order with the set-up, shown as a placed order is,
        // once the saved set-up's message over the button has gone
        settle(3000);
        assertTrue(tap("btnClickAndBuy", 1500));
        assertTrue(tap("Negro", 0));
        assertNotNull("the placed order's page", OrdersTest.await("tvSuccessOrderNumber", 8000));
        assertSame("the loader closes with the order's answer: the page's window is in front", roots().get(roots().size() - 1), find("btnSuccessContinue").getRootView());
        JsonObject order = OrdersTest.post("customer/order", "{}", "mx").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("CreditCard", order.getAsJsonObject("payment").getAsJsonObject("paymentMethod").get("name").getAsString());
        assertEquals("the one product, shipped free from 999", 4999.0, order.get("grandTotal").getAsDouble(), 0);
    }

    @Test
    public void aCustomerWhoNeverHadItTurnsItOn() throws Exception {
        turnOn(false);
        assertTrue(tap("btnClickAndBuy", 1500));
        assertTrue(tap("Negro", 0));
        assertNotNull("the placed order's page", OrdersTest.await("tvSuccessOrderNumber", 8000));
        // the one-click order leaves the cart as it was: back at the home its badge counts the line, which the cart shows
        assertTrue(tap("btnSuccessContinue", 3000));
        assertNotNull("the cart's badge", OrdersTest.await("tvCart", 3000));
        assertTrue(tap("ivCart", 3000));
        android.view.View line = find(top().getWindow().getDecorView(), "Tenis para correr Velox Run");
        assertNotNull("the cart's line", line);
        assertTrue(CartTest.text(CartTest.row(line), "tvProductSize").contains("26"));
    }

    @Test
    public void aPaypalOrderOpensThePaypalPage() throws Exception {
        turnOn(true);
        // the PayPal page's "Cancelar" comes back to the product with the message; once it has gone, the next tap opens
        // the same order's page again, whose "Pagar" ends on the success page, and the cart keeps its line
        assertTrue(tap("btnClickAndBuy", 1500) && tap("Negro", 0));
        String page = follow("cancel");
        assertNotNull("back on the product", OrdersTest.await("The PayPal payment was canceled", 3000));
        settle(6000);
        assertTrue(tap("btnClickAndBuy", 1500));
        assertEquals("the same order's page again", page, follow("approve"));
        assertNotNull("the placed order's page", OrdersTest.await("tvSuccessOrderNumber", 8000));
        assertTrue(tap("btnSuccessContinue", 3000) && tap(CartTest.await("ivCart"), 3000));
        assertNotNull("the cart's line", find(top().getWindow().getDecorView(), "Tenis para correr Velox Run"));
    }

    @Test
    public void aProductOpenedOverThePaypalPageBuysItsOwnOrder() throws Exception {
        turnOn(true);
        assertTrue(tap("btnClickAndBuy", 1500) && tap("Negro", 0));
        String mini = Shadows.shadowOf((WebView) find(CartTest.await("wvPaymentScreen"))).getLastLoadedUrl();
        // a link opens another product over the PayPal page: the page's result is not that product's
        link("galnevik://mx/p/juego-sartenes-casa-alta");
        assertNotNull(OrdersTest.await("btnClickAndBuy", 8000));
        assertNull("no PayPal message", find("The PayPal payment was canceled"));
        settle(3000);
        assertTrue(tap("btnClickAndBuy", 1500));
        assertNotEquals("its own order's PayPal page", mini, follow("approve"));
        assertNotNull("the placed order's page", OrdersTest.await("tvSuccessOrderNumber", 8000));
    }

    /** Ana turns Click & Buy on from my account (paid by PayPal, or her card), adds a Velox Run line to her cart and opens the Velox Mini. */
    private static void turnOn(boolean paypal) throws Exception {
        signIn("México");
        open(app.ui.enums.ScreenName.MY_ACCOUNT, 1500);
        assertTrue(tap("Click & Buy", 3000));
        assertTrue(tap(CartTest.await("btnActivateClickAndBuy"), 1500));
        assertTrue("the terms' button", tap("btnModalButton", 1500));
        assertNotNull("the set-up modal follows the terms", find("Set up Click & Buy"));
        assertTrue(tap("btnModalButton", 3000));
        if (paypal) assertTrue(tap("**** **** **** 1111", 1500) && tap("PayPal", 1500) && tap("btnSaveEnable", 3000));
        link("galnevik://mx/p/tenis-velox-run");
        assertTrue(tap(CartTest.await("ivAddToCart"), 1500) && tap("26", 2000));
        link("galnevik://mx/p/bocina-velox-mini");
        assertNotNull("the one-click quote", OrdersTest.await("en Av. Reforma 222, Cuauhtémoc, Ciudad de México", 8000));
    }

    /** Follows the link of that id on the PayPal page that the web view opened, as the web view does; answers the page's address. */
    private static String follow(String id) throws Exception {
        WebView web = (WebView) find(CartTest.await("wvPaymentScreen"));
        assertNotNull("the PayPal page", web);
        String target = Shadows.shadowOf(web).getLastLoadedUrl();
        Matcher link = Pattern.compile("id=\"" + id + "\" href=\"([^\"]*)\"").matcher(PaypalTest.get(target));
        assertTrue(target, target.contains("/checkout/paypal/") && link.find());
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.onPageFinished(web, target);
        client.shouldOverrideUrlLoading(web, PaypalTest.request(link.group(1)));
        client.onPageStarted(web, link.group(1), null);
        client.onPageFinished(web, link.group(1));
        settle(500);
        return target;
    }
}
