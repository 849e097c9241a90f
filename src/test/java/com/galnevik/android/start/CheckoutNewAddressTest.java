package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import app.di.FormViewBuilder;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Signed in at checkout, a new address added from the address row is saved and is at once checkout's and the placed order's, and picked from the address list it is the order's shipping address, and back from the add the saved card pays the order; a new customer's card asks for one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CheckoutNewAddressTest {
    @Test
    public void newAddressIsTheOrders() throws Exception {
        CheckoutTest.openCheckout();
        addAddress();

        // the new address is the customer's: checkout's address list offers it and it is taken
        assertTrue(tap("llShippingAddress", 3000));
        android.view.View added = RegisterTest.findText(top().getWindow().getDecorView(), "Calle Orizaba 40");
        assertNotNull("the address list shows the new address", added);
        clickable(added).performClick();
        assertNotNull(OrdersTest.await("tvStoredCardNumber", 5000));
        String shown = ReviewsTest.text("tvAddress");
        assertTrue(shown, shown.startsWith("Calle Orizaba 40"));
    }

    /** Back from the add sheet, the new address is checkout's row, and the saved card's FINISH PURCHASE asks the card's code and places the order, which ships there. */
    @Test
    public void addedAddressLeavesTheCardPurchaseOpen() throws Exception {
        CheckoutTest.openCheckout();
        addAddress();
        String shown = ReviewsTest.text("tvAddress");
        assertTrue(shown, shown.startsWith("Calle Orizaba 40"));
        assertTrue(tap("btnEndPurchase", 0));
        assertTrue(type(CartTest.await("tieModalInput"), "123"));
        assertTrue(tap("btnModalInput", 0));
        assertNotNull(OrdersTest.await("tvSuccessOrderNumber", 8000));
        String number = ReviewsTest.text("tvSuccessOrderNumber").replaceAll("\\D", "");
        assertEquals("Calle Orizaba", OrdersTest.post("customer/order/" + number, "{}", "mx")
                .getAsJsonObject("shipping").getAsJsonObject("address").get("line1").getAsString());
    }

    /** The add form closed unsaved leaves checkout as it was: its total shown and FINISH PURCHASE live, not under the loader. */
    @Test
    public void unsavedAddressLeavesCheckoutAsItWas() throws Exception {
        CheckoutTest.openCheckout();
        assertTrue(tap(CartTest.await("ivAddShippingAddress"), 3000));
        assertTrue(tap("Cancel", 1500));
        AddressEditTest.closeForm();
        assertTrue("total shown, FINISH PURCHASE live", find("tvFirstTotal") != null && find("btnEndPurchase").isClickable());
    }

    /** A guest registered from checkout's sign-in sheet is checkout's customer, with no address: the card asks for one, and its add control adds it. */
    @Test
    public void newCustomerAddsTheFirstAddress() throws Exception {
        start("México");
        link("galnevik://mx/p/bocina-velox-mini");
        assertTrue(tap(CartTest.await("btnBuy"), 500));
        assertTrue(tap("Negro", 3000));
        assertTrue(tap("tvSignIn", 1500));
        OtpTest.fill("Marta", "Gil", "marta.gil@example.com", "Prueba789");
        settle(3000);
        assertNull("checkout refreshed for the new customer, as after a sign-in", find("You need to sign in"));
        assertEquals("Enter shipping address", ReviewsTest.text(CartTest.await("tvAddress")));
        addAddress();
        String shown = ReviewsTest.text("tvAddress");
        assertTrue(shown, shown.startsWith("Calle Orizaba 40"));
    }

    /** The shipping card's add control, México's post code, then the add sheet filled and saved. */
    static void addAddress() throws Exception {
        assertTrue(tap(CartTest.await("ivAddShippingAddress"), 3000));
        // México's form asks for the post code first; its lookup fills the location lists
        assertTrue(type("Post code", "06700"));
        assertTrue(tap("Accept", 1500));

        EditAddressFragment sheet = AddressAddTest.topSheet();
        assertNotNull("the add sheet opens", sheet);
        FormViewBuilder form = sheet.getCoordinator().getForm();
        String[][] values = {{"firstName", "Ana"}, {"lastName", "López"}, {"line1", "Calle Orizaba"}, {"streetNumber", "40"}, {"phone", "5512345678"}};
        for (String[] v : values) form.getEditText(v[0]).setText(v[1]);
        sheet.getBinding().btnSave.performClick();
        settle(4000);
    }
}
