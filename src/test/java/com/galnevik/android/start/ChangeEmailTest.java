package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Signed in, personal data's change e-mail with a wrong password is refused by the
 * stand-in (the sheet shows the request error and stays); with the right one the sheet closes and
 * the new e-mail is saved there and personal data shows it: sign-in takes it, and no longer the old one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangeEmailTest {
    @Test
    public void newEmailSavedAndSignsIn() throws Exception {
        openPersonalData();
        assertTrue(tap("tvChangeEmail", 1000));
        assertTrue(type("etCurrentEmail", "luis.perez@example.com"));
        assertTrue(type("etNewEmail", "luis.nuevo@example.com"));
        assertTrue(type("etConfirmNewEmail", "luis.nuevo@example.com"));
        assertTrue(type("etPassword", "Otra9999"));
        assertTrue(tap("btnSave", 0));
        // The snackbar stays a few seconds; it is looked for as soon as the stand-in answers.
        assertNotNull("the request error", OrdersTest.await("tvMessage", 3000));
        assertEquals("The request could not be completed", ReviewsTest.text("tvMessage"));

        assertTrue(type("etPassword", "Clave4567"));
        assertTrue(tap("btnSave", 1500));
        assertNull("the sheet closes", find("etNewEmail"));
        assertNotNull("personal data shows the new e-mail", OrdersTest.await("luis.nuevo@example.com", 3000));
        assertEquals(200, login("luis.nuevo@example.com", "Clave4567"));
        assertEquals(401, login("luis.perez@example.com", "Clave4567"));
    }

    /** Signed in as Luis Pérez, personal data opened from the account tab. */
    static void openPersonalData() throws Exception {
        signIn("Colombia", "luis.perez@example.com", "Clave4567");
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("My personal data", 1000));
    }

    /** The stand-in's answer to an e-mail sign-in, as the app's sign-in sends it. */
    static int login(String email, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Auth-Store", "co");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
