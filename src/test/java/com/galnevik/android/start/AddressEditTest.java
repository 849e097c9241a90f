package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import app.di.FormViewBuilder;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Signed in, my account's address book opens an address's form; a changed field is saved and listed; a delete asks even after the form's error modal was accepted, Cancel keeps the address and Accept takes it off the list, the address left becoming the default; its add button opens the form for a new one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressEditTest {
    @Test
    public void editThenDeleteAnAddress() throws Exception {
        signIn("Colombia");
        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("My addresses", 3000));
        assertTrue(listed("Av. Reforma 222"));

        assertTrue(tap("ivEdit", 3000));
        EditAddressFragment sheet = AddressAddTest.topSheet();
        assertNotNull("the address's form opens", sheet);
        FormViewBuilder form = sheet.getCoordinator().getForm();
        form.getEditText("streetNumber").setText("250");
        sheet.getBinding().btnSave.performClick();
        settle(3000);
        assertTrue("the changed address is saved and listed", listed("Av. Reforma 250"));
        assertFalse(listed("Av. Reforma 222"));
        assertTrue("the edited default address stays marked the default", listed("Default address"));

        // The form's error modal accepted, then a delete on a reopened form still asks; Cancel keeps it.
        assertTrue(tap("ivEdit", 3000));
        assertTrue(type("Teléfono", "") && tap("btnSave", 1000) && tap("Accept", 1000));
        closeForm();
        assertTrue(tap("ivEdit", 3000));
        assertTrue(tap("btnDelete", 1000));
        assertNotNull("the delete asks", find("Do you want to delete this address?"));
        assertTrue(tap("Cancel", 2000));
        closeForm();
        assertTrue("Cancel keeps the address", listed("Av. Reforma 250"));

        assertTrue(tap("ivEdit", 3000));
        assertTrue(tap("btnDelete", 1000));
        assertTrue("the delete is confirmed", tap("Accept", 3000));
        draw();
        assertFalse("the deleted address leaves the list", listed("Av. Reforma 250"));
        assertTrue(listed("Calle Durango 15"));
        top().onBackPressed();
        settle(1000);
        assertTrue(tap("My addresses", 3000));
        assertTrue("the deleted default's place goes to the address left", AddressTest.isDefault("Calle Durango 15"));

        assertTrue(tap("btnAddAddress", 3000));
        sheet = AddressAddTest.topSheet();
        assertTrue("the add button opens an empty address form", sheet != null && "AddAddress".equals(sheet.getTag()));
    }

    /** In a store that asks a code first (Perú), the confirmed code opens the pencil's address form; the default stays. */
    @Test
    public void codeThenEditForm() throws Exception {
        signIn("Perú");
        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("My addresses", 3000));
        assertTrue(press(find(((ViewGroup) find("rvAddresses")).getChildAt(1), "ivEdit"), 0));
        settle(3000);
        type("etDigitOne", OtpTest.sentCode());
        assertTrue(tap("btnValidateOtp", 1000) && tap("btnModalTwoButtonsPositive", 3000));
        EditAddressFragment sheet = AddressAddTest.topSheet();
        assertTrue("the address's form opens", sheet != null && "EditAddress".equals(sheet.getTag()));
        closeForm();
        assertTrue("the default stays", AddressTest.isDefault("Av. Reforma 222") && !AddressTest.isDefault("Calle Durango 15"));
    }

    /** Closes the address's form with the device's back, as a person does: the form fills the screen, leaving no room outside it to tap. */
    static void closeForm() {
        AddressAddTest.topSheet().requireDialog().onBackPressed();
        settle(1000);
    }

    /** Whether the address list shows an address starting with text. */
    static boolean listed(String text) {
        View list = find("rvAddresses");
        return list != null && PendingOrdersTest.shows(list, text);
    }
}
