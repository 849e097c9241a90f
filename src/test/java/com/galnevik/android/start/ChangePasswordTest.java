package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Signed in, personal data's change password refuses two different new passwords itself,
 * shows the stand-in's refusal of a wrong current one and, with the right one, closes: the stand-in
 * then signs in with the new password, and no longer the old one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangePasswordTest {
    @Test
    public void newPasswordSavedAndSignsIn() throws Exception {
        ChangeEmailTest.openPersonalData();
        assertTrue(tap("tvChangePassword", 1000));
        assertTrue(type("etCurrentPassword", "Clave4567"));
        assertTrue(type("etNewPassword", "Nueva7890"));
        assertTrue(type("etConfirmPassword", "Nueva7891"));
        assertTrue(tap("btnSave", 500));
        assertNotNull("the form's own mismatch error", find("The new passwords do not match"));
        assertTrue(tap("btnModalTwoButtonsPositive", 500));

        assertTrue(type("etConfirmPassword", "Nueva7890"));
        assertTrue(type("etCurrentPassword", "Mala0000"));
        assertTrue(tap("btnSave", 0));
        assertNotNull("the request error", OrdersTest.await("tvMessage", 3000));
        assertEquals("The request could not be completed", ReviewsTest.text("tvMessage"));
        assertEquals(401, ChangeEmailTest.login("luis.perez@example.com", "Nueva7890"));

        assertTrue(type("etCurrentPassword", "Clave4567"));
        assertTrue(tap("btnSave", 1500));
        assertNull("the sheet closes", find("etNewPassword"));
        assertEquals(200, ChangeEmailTest.login("luis.perez@example.com", "Nueva7890"));
        assertEquals(401, ChangeEmailTest.login("luis.perez@example.com", "Clave4567"));
    }
}
