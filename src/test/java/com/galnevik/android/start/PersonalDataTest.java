package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * Signed in, the "Mi cuenta" tab shows the customer and the account menu; personal data
 * shows the customer's data from the stand-in, and an edit saved there (a text field and the gender;
 * the screen says so) shows again on the account and in personal data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PersonalDataTest {
    @Test
    public void editSavedAndShownAgain() throws Exception {
        signIn("Colombia", "luis.perez@example.com", "Clave4567");

        assertTrue(tap("myAccount", 1000));
        assertNotNull("the customer on the account home", node("Luis Pérez"));
        assertTrue("the menu's personal data", tap("My personal data", 1000));
        assertTrue("the customer's first name in the form", type("Luis", "Luis Alberto"));
        assertTrue("the gender picker", tap("tvSelectedValue", 1000));
        assertTrue("a non-text field changed", tap("Femenino", 500));
        assertTrue(tap("btnSavePersonalData", 0));
        assertNotNull("the saved event's snackbar", OrdersTest.await("Your information was updated", 3000));

        top().onBackPressed();
        settle(1000);
        assertNotNull("the saved name, read again from the stand-in", node("Luis Alberto Pérez"));
        assertTrue(tap("My personal data", 1000));
        assertNotNull("the saved name in the form again", find("Luis Alberto"));
        assertNotNull("the saved gender in the form again", find("Femenino"));
    }
}
