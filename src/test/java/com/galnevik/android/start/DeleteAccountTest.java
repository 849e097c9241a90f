package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;
import com.galnevik.android.views.MainActivity;

/**
 * Personal data's "Delete my account" asks for a reason before it offers the deletion (the
 * sheet's button); a reason chosen and confirmed asks for the one-time
 * code, and the sent code deletes the customer in the stand-in: the result shows, the session ends,
 * its "Go to home" shows the app's main screen with the guest's account, and the customer's sign-in
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeleteAccountTest {
    @Test
    public void reasonConfirmedCodeDeletes() throws Exception {
        signIn("Colombia", "luis.perez@example.com", "Clave4567");
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("My personal data", 1000));
        assertTrue(tap("tvDeleteAccount", 1000));
        assertNull("no deletion offered without a reason", find("primaryButton"));
        assertTrue(tap("dropdown", 500));
        assertTrue(tap(top().getString(com.galnevik.android.R.string.label_deleteMyAccount_problemsWithOrders), 500));
        assertTrue("the reason's button asks to confirm", tap("primaryButton", 500));
        assertNotNull(find("secondaryView"));
        assertTrue(tap("primaryButton", 1000));

        type("etDigitOne", OtpTest.sentCode());
        assertTrue(tap("btnValidateOtp", 1000));
        assertTrue("the code's success dialog", tap("btnModalTwoButtonsPositive", 2000));
        assertNotNull("the result", find(top().getString(com.galnevik.android.R.string.label_deleteMyAccount_successTitle)));
        assertFalse("the session ended", app.di.AppUtils.isUserLoggedIn(top()));
        assertTrue(tap("btnHome", 3000));
        assertTrue("the app's main screen again", top() instanceof MainActivity);
        assertTrue(tap("myAccount", 1000));
        assertNotNull("the guest's account", node("Sign in"));
        assertNull(node("Luis Pérez"));
        open(ScreenName.LOGIN_TABS, 1000);
        assertTrue(tap("btnLoginEmail", 1000));
        type("etEmail", "luis.perez@example.com");
        type("etPassword", "Clave4567");
        assertTrue(tap("btnLogin", 0));
        assertNotNull("the deleted customer's sign-in refused", OrdersTest.await("El correo o la contraseña no son correctos", 3000));
    }
}
