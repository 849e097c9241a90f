package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewParent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * Signed in, my account's payment methods list the customer's saved cards from the stand-in;
 * one is removed after its confirmation and the list shows the cards left. Adding a card in a store
 * that asks for the one-time code (Perú) opens the form once the sent code is accepted; an invalid
 * number keeps the form's message and stores nothing, a valid one is tokenized by the stand-in's
 * vault, stored for the customer and listed. The form's own checks name every empty field in one
 * dialog before anything is sent: a new customer with no address is asked for one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PaymentMethodsTest {
    @Test
    public void listRemoveAndAddCards() throws Exception {
        signIn("Perú");
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("My payment methods", 1000));
        assertNotNull(find("**** 1111"));
        View expired = find("**** 0004");
        assertNotNull(expired);

        trashOf(expired).performClick();
        settle(500);
        assertTrue(tap(top().getString(com.galnevik.android.R.string.label_accept), 0));
        // PaymentEventHandler shows the view model's CARD_DELETED as a snackbar, which stays a few seconds.
        assertNotNull("the card-deleted snackbar", OrdersTest.await(top().getString(com.galnevik.android.R.string.label_cardDeleted), 3000));
        assertNull("the removed card", find("**** 0004"));
        assertNotNull("the card left", find("**** 1111"));

        assertTrue(tap(top().getString(com.galnevik.android.R.string.label_paymentMethod_addCard), 1000));
        assertNull("the form waits for the code", find("btnSaveCard"));
        type("etDigitOne", OtpTest.sentCode());
        assertTrue(tap("btnValidateOtp", 1000));
        assertTrue(tap("btnModalTwoButtonsPositive", 1000));
        assertNotNull("the customer's address in the form", find("Av. Reforma 222"));
        type("etCardNumber", "4532015112830367");
        type("etCardExpiration", "0830");
        type("etNameOwner", "Marta Quintero Ruiz");
        assertTrue(tap("btnSaveCard", 1500));
        assertNotNull(find(top().getString(com.galnevik.android.R.string.label_invalidCardNumber)));
        assertNull("nothing stored", find("**** 0367"));

        type("etCardNumber", "4532015112830366");
        assertTrue(tap("btnSaveCard", 1500));
        assertNotNull("the added card", OrdersTest.await("**** 0366", 3000));
        assertNull("the form closes", find("btnSaveCard"));
        assertNotNull(find("08/30"));
    }

    /** A new customer (no address): SAVE lists the form's empty fields, then a name with no last name and the address; nothing is stored. */
    @Test
    public void formChecksItsFields() throws Exception {
        start("México");
        open(app.ui.enums.ScreenName.LOGIN_TABS, 1000);
        assertTrue(tap("tvSignIn", 1500) && type("Nombre", "Carla") && type("Apellido", "Ruiz"));
        assertTrue(type("Correo electrónico", "carla.ruiz@example.com") && type("Contraseña", "Nueva123"));
        assertTrue(tap("chkGeneral", 0) && tap("btnRegister", 3000));
        assertTrue(tap("myAccount", 1000) && tap("My payment methods", 1500) && tap("Add a card", 2000));
        assertTrue(tap("btnSaveCard", 1500));
        assertEquals("Enter the card number\nEnter the expiration date\nEnter the card holder's name\nEnter an address\n",
                ReviewsTest.text("tvModalTwoButtonsDescription"));
        assertTrue(tap("btnModalTwoButtonsPositive", 500));
        assertTrue(type("etCardNumber", "4532015112830366") && type("etCardExpiration", "0830") && type("etNameOwner", "Carla"));
        assertTrue(tap("btnSaveCard", 1500));
        assertEquals("Enter the card holder's last name\nEnter an address\n", ReviewsTest.text("tvModalTwoButtonsDescription"));
        assertTrue(tap("btnModalTwoButtonsPositive", 500));
        assertNotNull("the form stays", find("btnSaveCard"));
        assertNull("nothing stored", find("**** 0366"));
    }

    /** An earlier notice's Accept (personal data's field errors) deletes no card: the bin still asks, Cancel keeps it. */
    @Test
    public void earlierAcceptDeletesNoCard() throws Exception {
        signIn("México");
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("My personal data", 1000));
        assertTrue(type("Apellido", "") && tap("btnSavePersonalData", 1000) && tap("Accept", 1000));
        top().onBackPressed();
        settle(1000);
        assertTrue(tap("My payment methods", 1000));
        trashOf(find("**** 1111")).performClick();
        settle(1500);
        assertNotNull("the delete asks", find("Do you want to delete this card?"));
        assertTrue(tap("Cancel", 2000));
        assertNotNull("Cancel keeps the card", find("**** 1111"));
    }

    /** A pasted number longer than the mask (17 digits, a 16-digit Amex) keeps what the mask holds; a letter typed first as the expiry stays as typed. */
    @Test
    public void cardFormTakesOverlongNumbersAndLetters() throws Exception {
        signIn("México");
        assertTrue(tap("myAccount", 1000) && tap("My payment methods", 1500) && tap("Add a card", 2000));
        assertTrue(type("etCardNumber", "45320151128303661"));
        settle(300);
        assertEquals("4532 0151 1283 0366", ReviewsTest.text("etCardNumber"));
        assertTrue(type("etCardNumber", "3782822463100051"));
        settle(300);
        assertEquals("3782 822463 10005", ReviewsTest.text("etCardNumber"));
        assertTrue(type("etCardExpiration", "a"));
        settle(300);
        assertEquals("a", ReviewsTest.text("etCardExpiration"));
        assertTrue(type("etCardExpiration", "0830"));
        settle(300);
        assertEquals("08/30", ReviewsTest.text("etCardExpiration"));
    }

    /** A number of all zeros is refused on SAVE: an error snackbar, the form stays and no card is stored. */
    @Test
    public void zeroCardNumberIsRefused() throws Exception {
        signIn("México");
        assertTrue(tap("myAccount", 1000) && tap("My payment methods", 1500) && tap("Add a card", 2000));
        assertTrue(type("etCardNumber", "0000000000000000") && type("etCardExpiration", "0830") && type("etNameOwner", "Ana López Ruiz"));
        assertTrue(tap("btnSaveCard", 1500));
        assertNotNull("the error snackbar", find(top().getString(com.galnevik.android.R.string.label_error_request)));
        assertNotNull("the form stays", find("btnSaveCard"));
        assertNull("nothing stored", find("**** 0000"));
    }

    /** The trash icon (ivAction) of the card row that holds v. */
    static View trashOf(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            View action = find((View) p, "ivAction");
            if (action != null) return action;
        }
        throw new AssertionError("no ivAction");
    }
}
