package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.di.FormViewBuilder;
import app.ui.enums.ScreenName;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** Signed in, the address list's add sheet shows the stand-in's form; an empty required field is refused by the form's check, a full address is saved and listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressAddTest {
    @Test
    public void addAddressRefusesAnEmptyRequiredFieldThenSaves() throws Exception {
        signIn("Colombia");
        open(ScreenName.ADDRESS_LIST, 2000);
        assertTrue(tap("btnOptionAddAddress", 3000));

        List<EditAddressFragment> sheets = new ArrayList<>();
        collect(((FragmentActivity) top()).getSupportFragmentManager(), sheets);
        assertEquals("one add sheet, opened by the OTP check's answer", 1, sheets.size());
        EditAddressFragment sheet = topSheet();
        FormViewBuilder form = sheet.getCoordinator().getForm();
        assertNotNull("the sheet shows the stand-in's address form", form);
        String[][] values = {{"firstName", "Ana"}, {"lastName", "López"}, {"line1", "Calle 93"}, {"streetNumber", "11-20"}, {"neighborhood", "Chicó"}};
        for (String[] v : values) form.getEditText(v[0]).setText(v[1]);
        sheet.getBinding().btnSave.performClick();
        settle(1000);
        assertNotNull("the form's own check refuses the empty phone", sheet.getChildFragmentManager().findFragmentByTag("ErrorDialog"));
        assertTrue(tap("Accept", 500));

        form.getEditText("phone").setText("3001234567");
        sheet.getBinding().btnSave.performClick();
        settle(3000);
        draw();
        assertNotNull("the stand-in keeps the new address and the list shows it", find("Calle 93 11-20"));
    }

    /** The last-shown address sheet. */
    static EditAddressFragment topSheet() {
        List<EditAddressFragment> found = new ArrayList<>();
        collect(((FragmentActivity) top()).getSupportFragmentManager(), found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    static void collect(FragmentManager fm, List<EditAddressFragment> found) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof EditAddressFragment && f.isAdded()) found.add((EditAddressFragment) f);
            collect(f.getChildFragmentManager(), found);
        }
    }
}
