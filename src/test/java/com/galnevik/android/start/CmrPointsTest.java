package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A new customer's "My CMR points" opens the sign-up sheet with the stand-in's form; sent
 * empty it gets the form's message, filled it registers the customer (the success modal names them)
 * and the points screen shows the new account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CmrPointsTest {
    @Test
    public void signUpThenPointsAccountShows() throws Exception {
        OtpTest.register("Colombia", "Jorge", "Rincón", "jorge.rincon@example.com", "Bogota2025");

        assertTrue(tap("My CMR points", 1500));
        assertTrue(tap("btnSignUpAction", 500));
        assertNotNull("the form's message", find("tvModalTwoButtonsDescription"));
        assertTrue(tap("btnModalTwoButtonsPositive", 500));
        assertTrue(type("Documento de identidad", "1020304050"));
        assertTrue(tap("chkGeneral", 0));
        assertTrue(tap("btnSignUpAction", 2000));
        assertNotNull("the success modal", find("Congratulations Jorge"));
        assertTrue(tap("btnModalButton", 1000));
        assertNull("the sheet closes", find("btnSignUpAction"));

        assertTrue(tap("My CMR points", 1500));
        assertNotNull("the new points account, with the customer's name", find("Welcome to CMR points, Jorge"));
        assertNotNull("its registration date", find("tvRegisterDate"));
    }
}
