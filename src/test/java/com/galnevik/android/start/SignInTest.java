package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.galnevik.android.model.settings.AppSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/**
 * From the main screen, LOGIN_TABS's social buttons run as the SDKs here let them; its e-mail
 * sign-in shows the server's error for a wrong password and signs in with the right one: the account
 * shows the customer; log out shows the guest's account, and a second sign-in there, as another
 * customer, shows that one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignInTest {
    @Test
    public void wrongThenRightPassword() throws Exception {
        start("Colombia");
        open(ScreenName.LOGIN_TABS, 1000);
        // Social sign-in as this host allows: Facebook's SDK opens its own login screen; without Play
        // services, Google's row is hidden.
        assertTrue(tap("btnFacebook", 500));
        assertEquals("com.facebook.FacebookActivity",
                Shadows.shadowOf(top()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull("Google's row, without Play services", find("btnGoogle"));
        assertNull("Apple's row, off in the store settings", find("btnApple"));
        assertTrue(tap("btnLoginEmail", 1000));

        ((EditText) find("etEmail")).setText("ana.lopez@example.com");
        ((EditText) find("etPassword")).setText("Mala123");
        assertTrue(tap("btnLogin", 0));
        // The snackbar stays a few seconds; it is looked for as soon as the stand-in answers.
        assertNotNull("the stand-in's error", OrdersTest.await("El correo o la contraseña no son correctos", 3000));

        ((EditText) find("etPassword")).setText("Secreta123");
        assertTrue(tap("btnLogin", 3000));
        assertNull("the sign-in sheets close once signed in", find("btnLoginEmail"));
        AppSettingsManager settings = new AppSettingsManager(top());
        assertEquals("ana.lopez@example.com", settings.getAppSettingsModel().getUserModel().getUsername());
        settings.close();
        assertTrue(tap("myAccount", 1500));
        assertNotNull("the account shows the signed-in customer", node("Ana López"));
        assertNotNull(node("ana.lopez@example.com"));

        // Log out shows the guest's account; a second sign-in in the same process, as another
        // customer, hands the cart its new sheet and shows that customer.
        assertTrue(tap("Log out", 1500));
        assertNotNull("the guest's account", node("Sign in"));
        assertNull(node("Ana López"));
        assertFalse(app.di.AppUtils.isUserLoggedIn(top()));
        assertTrue(tap("Sign in", 1000));
        assertTrue(tap("btnLoginEmail", 1000));
        type("etEmail", "luis.perez@example.com");
        type("etPassword", "Clave4567");
        assertTrue(tap("btnLogin", 3000));
        assertNull(find("btnLoginEmail"));
        assertNotNull("the account shows the second customer", node("Luis Pérez"));
    }
}
