package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Signed in (México: Plus and a loyalty program), a customer without Plus opens its product from
 * its row; without a loyalty account he signs up from my benefits: the sheet sent empty gets its message, another customer's account number
 * gets the server's refusal, then the account number (twice) registers it in the stand-in and my
 * benefits lists the new account. A Plus member's card says since when; in Colombia my benefits lists the country's program.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BenefitsTest {
    @Test
    public void loyaltySignUpListed() throws Exception {
        signIn("México", "luis.perez@example.com", "Clave4567");
        open(app.ui.enums.ScreenName.MY_ACCOUNT, 1500);
        assertTrue(tap("My benefits", 1500));
        // Plus's row, for one who is no member, opens the Plus product.
        assertTrue(tap("tvActivate", 0));
        assertNotNull("the Plus product", OrdersTest.await("Membresía Galnevik Plus anual", 3000));
        top().onBackPressed();
        settle(1500);
        // The loyalty program's row comes after Plus's; both offer "Activate it here".
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) find("rvBenefits");
        android.view.View loyalty = rows.getChildAt(rows.getChildCount() - 1);
        assertTrue(press(loyalty, 0));
        settle(1000);

        assertTrue(tap("btnRegister", 500));
        assertNotNull("the sheet's message", find(top().getString(com.galnevik.android.R.string.label_loyaltyAccountRequired)));
        assertTrue(tap("btnModalTwoButtonsPositive", 500));
        assertTrue(type("Account number", "CP7781"));
        assertTrue(type("Confirm the account number", "CP7781"));
        assertTrue(tap("btnRegister", 0));
        assertNotNull("the server's refusal", OrdersTest.await("La cuenta CP7781 ya está registrada con otro cliente", 3000));
        assertNotNull("the sheet stays", find("btnRegister"));
        assertTrue(type("Account number", "51507788"));
        assertTrue(type("Confirm the account number", "51507788"));
        assertTrue(tap("btnRegister", 2000));
        assertNull("the sheet closes", find("btnRegister"));
        assertNotNull("the new loyalty account", find("Account number: 51507788"));
    }

    /** A Plus member's card says since when she is one. */
    @Test
    public void plusCardSaysItsDate() throws Exception {
        openBenefits("México");
        assertNotNull("the Plus card's date", OrdersTest.await("Galnevik Plus member since 10/01/2025", 3000));
    }

    /** In Colombia my benefits lists the country's loyalty program. */
    @Test
    public void colombiaListsItsProgram() throws Exception {
        openBenefits("Colombia");
        assertNotNull("the program's row", OrdersTest.await("Account number: CP-7781", 3000));
    }

    /** Signed in as the stand-in's first customer in country, my account's My benefits. */
    static void openBenefits(String country) throws Exception {
        signIn(country);
        open(app.ui.enums.ScreenName.MY_ACCOUNT, 1500);
        assertTrue(tap("My benefits", 1500));
    }
}
