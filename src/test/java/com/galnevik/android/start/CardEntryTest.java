package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * Card entry: signed in at checkout, a new card whose number is too short is refused by the
 * card form's own rules (the store's form for CreditCard), with the modal that lists the field, and
 * one with a wrong check digit by the card's tokenizer; the same card with its right number and
 * expiry is taken (its BIN and installments go to the stand-in, the card to the vault) and the form
 * closes, and the payment methods list returns to checkout, where the new card is the card row and
 * pays the order: the stand-in's order carries it, and the billing address picked in the form is the order's Billing address tab. On the next purchase the saved card chosen from the payment methods is checkout's card
 * row again; 3 installments chosen on its row are the placed order's, shown in its detail with each one's amount.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CardEntryTest {
    @Test
    public void wrongNumberIsRefusedAndANewCardPays() throws Exception {
        CheckoutTest.openCheckout();
        CartTest.await("tvStoredCardNumber");
        assertTrue(tap("llClickableArea", 0));
        // the customer's saved cards come with the order
        assertNotNull(OrdersTest.await("Card ending in 1111", 5000));
        assertTrue(tap(CartTest.await("Add a new card"), 0));
        CartTest.await("btnPaymentFormContinue");
        settle(1000);
        assertTrue(tap("llPaymentFormBillingAddress", 500) && tap("Calle Durango 15, Cuauhtémoc, Ciudad de México", 500));
        assertTrue(type("Número de tarjeta", "41111111"));
        assertTrue(type("Nombre del titular", "Ana Lopez"));
        assertTrue(type("Código de seguridad", "123"));
        assertTrue(tap("btnPaymentFormContinue", 1500));

        String shown = textContaining("Número de tarjeta");
        assertNotNull("the form's errors", shown);
        assertTrue(shown, shown.contains("Número de tarjeta (valor inválido)"));
        assertNotNull("still on the card form", find("btnPaymentFormContinue"));

        assertTrue(tap("Accept", 500));
        // a full number with a wrong check digit passes the form, and the card's tokenizer refuses it
        assertTrue(type("Número de tarjeta", "5555555555554443"));
        assertTrue(type("Validity (MM/YY)", "12/29"));
        assertTrue(tap("btnPaymentFormContinue", 0));
        assertNotNull(OrdersTest.await("Número de tarjeta inválido", 3000));
        assertNotNull("still on the card form", find("btnPaymentFormContinue"));
        assertTrue(type("Número de tarjeta", "5555555555554444"));
        assertTrue(tap("btnPaymentFormContinue", 3000));
        assertNull("the card is taken and the form closes", find("btnPaymentFormContinue"));

        // the payment methods list went back to checkout, where the new card, tokenized by the vault, pays the order
        assertNull("the payment methods list is left", find("rvCheckoutPaymentMethods"));
        assertNotNull(OrdersTest.await("**** **** **** 4444", 5000));
        assertTrue(tap("btnEndPurchase", 0));
        String number = ((TextView) OrdersTest.await("tvSuccessOrderNumber", 8000)).getText().toString().replaceAll("\\D", "");
        assertEquals("555555******4444", OrdersTest.post("customer/order/" + number, "{}", "mx")
                .getAsJsonObject("payment").getAsJsonObject("creditCard").get("maskedNumber").getAsString());
        String first = number;

        // the next purchase: the saved card chosen again comes back as checkout's card row; 3 installments from its row go with the order
        assertTrue(tap("btnSuccessContinue", 3000));
        assertTrue(tap(CartTest.await("vClickableArea"), 3000));
        assertTrue(tap("btnBuy", 500));
        assertTrue(tap("Negro", 0));
        CartTest.await("tvStoredCardNumber");
        assertTrue(tap("llClickableArea", 0));
        assertTrue(tap(CartTest.await("Card ending in 1111"), 0));
        assertTrue(tap(CartTest.await("llInstallmentsContainer"), 1000));
        assertTrue(tap(CartTest.await("3 x 1,666.33"), 0));
        assertNotNull(OrdersTest.await("3 x 1,666.33", 5000));
        assertTrue(tap("btnEndPurchase", 0));
        assertTrue(type(CartTest.await("tieModalInput"), "123"));
        assertTrue(tap("btnModalInput", 0));
        number = ((TextView) OrdersTest.await("tvSuccessOrderNumber", 8000)).getText().toString().replaceAll("\\D", "");
        assertEquals(3, OrdersTest.post("customer/order/" + number, "{}", "mx").get("installments").getAsInt());
        // its detail in My orders shows the 3 installments and each one's amount
        settle(1000);
        assertTrue(tap("btnSuccessContinue", 3000));
        OrdersTest.openOrder(number);
        settle(1000);
        assertTrue(StartRunner.scrollToEnd(CartTest.await("rvMyOrderDetail")));
        assertNotNull(OrdersTest.await("3 installments", 3000));
        assertNotNull("each one's amount", find("1,666.33"));
        // the first order's Billing address tab: the address picked in its card form
        OrdersTest.openOrder(first);
        assertTrue(tap(CartTest.await("Billing address"), 1000));
        assertNotNull(OrdersTest.await("Calle Durango 15, Cuauhtémoc, Ciudad de México", 3000));
    }

    /** A customer with no saved card: the first card typed from checkout's payment methods is tokenized, is checkout's card row and pays the order. */
    @Test
    public void firstCardPays() throws Exception {
        fillNewCard("5555555555554444", "12/29");
        assertTrue(tap("btnPaymentFormContinue", 3000));
        assertNotNull(OrdersTest.await("**** **** **** 4444", 5000));
        assertTrue(tap("btnEndPurchase", 0));
        String number = ((TextView) OrdersTest.await("tvSuccessOrderNumber", 8000)).getText().toString().replaceAll("\\D", "");
        assertEquals("555555******4444", OrdersTest.post("customer/order/" + number, "{}", "mx")
                .getAsJsonObject("payment").getAsJsonObject("creditCard").get("maskedNumber").getAsString());
        settle(1000);
        assertEquals("the total as prices show", "4,999.00", ReviewsTest.text("tvSuccessOrderTotal"));
    }

    /** A refused card's message shows in the sheet, over its form, in words: a wrong number, then a validity of month 13. */
    @Test
    public void refusedCardShowsItsMessageInTheSheet() throws Exception {
        fillNewCard("5555555555554443", "12/29");
        assertTrue(tap("btnPaymentFormContinue", 1500));
        assertInSheet("Número de tarjeta inválido");
        // read, the message is tapped away
        assertTrue(tap("Número de tarjeta inválido", 1000));
        assertTrue(type("Número de tarjeta", "5555555555554444") && type("Validity (MM/YY)", "13/29"));
        assertTrue(tap("btnPaymentFormContinue", 1500));
        assertInSheet("Fecha de expiración inválida - La fecha debe de ser presente o futura");
    }

    /** Luis (no saved card) at checkout: the payment methods' "Add a new card" form, filled in with this number and validity. */
    static void fillNewCard(String number, String validity) throws Exception {
        signIn("México", "luis.perez@example.com", "Clave4567");
        assertTrue(tap(CartTest.await("vClickableArea"), 3000));
        assertTrue(tap("btnBuy", 500));
        assertTrue(tap("Negro", 0));
        assertTrue(tap(CartTest.await("llPaymentMethod"), 0));
        assertTrue(tap(CartTest.await("Add a new card"), 0));
        CartTest.await("btnPaymentFormContinue");
        settle(1000);
        assertTrue(type("Número de tarjeta", number) && type("Nombre del titular", "Luis Perez"));
        assertTrue(type("Código de seguridad", "123") && type("Validity (MM/YY)", validity));
    }

    /** The message is shown in the sheet's own content (the sheet is drawn over its window's other views). */
    static void assertInSheet(String message) {
        View v = OrdersTest.await(message, 3000);
        assertNotNull(message, v);
        while (v != null && !"clPaymentFormContent".equals(idName(v))) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull(message + " in the sheet", v);
    }

    /** The text of a TextView (a dialog's, from the last window) that contains part, or null. */
    static String textContaining(String part) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = RegisterTest.findText(roots.get(i), part);
            if (v != null) return ((TextView) v).getText().toString();
        }
        return null;
    }
}
