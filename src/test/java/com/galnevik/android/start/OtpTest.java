package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;



/**
 * A customer registered from the account home of a store that validates new accounts
 * (Perú) gets the OTP sheet; the stand-in sends a code (its SMS, whose code it keeps), a wrong code
 * shows the sheet's error and the sent one is accepted: its success dialog closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OtpTest {
    @Test
    public void newCustomerWrongThenSentCode() throws Exception {
        register("Perú", "Rosa", "Quispe", "rosa.quispe@example.com", "Inca2024");
        String sent = sentCode();
        assertNull("no error before a code is sent", find("tvWrongCode"));

        type("etDigitOne", sent.equals("000000") ? "111111" : "000000");
        assertTrue(tap("btnValidateOtp", 700));
        assertTrue("the wrong code's error", find("tvWrongCode") != null);

        type("etDigitOne", sent);
        assertTrue(tap("btnValidateOtp", 1000));
        assertNull(find("tvWrongCode"));
        assertTrue("the success dialog of the sent code", tap("btnModalTwoButtonsPositive", 500));
        assertNull("the sheet closes", find("btnValidateOtp"));
    }

    /** Registered outside My account, the customer's checkout asks for one code, in one sheet; once confirmed, none stays. */
    @Test
    public void registeredElsewhereOneSheetAtCheckout() throws Exception {
        start("Perú");
        open(ScreenName.LOGIN_TABS, 1000);
        assertTrue(tap("tvSignIn", 1500));
        fill("Elena", "Mamani", "elena.mamani@example.com", "Inca2024");
        link("galnevik://pe/p/bocina-velox-mini");
        assertTrue(tap(CartTest.await("btnBuy"), 500));
        assertTrue(tap("Negro", 5000));
        assertEquals("code sheets", 1, roots().stream().filter(r -> match(r, "btnValidateOtp") != null).count());
        type("etDigitOne", sentCode());
        assertTrue(tap("btnValidateOtp", 1000));
        assertTrue(tap("btnModalTwoButtonsPositive", 1000));
        assertNull("no sheet stays over checkout", find("btnValidateOtp"));
    }

    /** From the start in country, a new customer registered from the account home's create-account button. */
    static void register(String country, String name, String surname, String email, String password) throws Exception {
        start(country);
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("Create account", 1500));
        fill(name, surname, email, password);
    }

    /** The open register form filled in and sent. */
    static void fill(String name, String surname, String email, String password) {
        assertTrue(type("Nombre", name));
        assertTrue(type("Apellido", surname));
        assertTrue(type("Correo electrónico", email));
        assertTrue(type("Contraseña", password));
        assertTrue(tap("chkGeneral", 0));
        assertTrue(tap("btnRegister", 3000));
    }

    /** The code of the last SMS the stand-in sent. */
    static String sentCode() {
        String last = server.sentCode();
        assertNotNull("the stand-in sent a code", last);
        return last;
    }
}
