package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevik.android.model.settings.AppSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/**
 * From the main screen, the sign-in sheet's create-account link opens the register form
 * (built from the stand-in's registration form), which refuses a wrong e-mail with the form's own
 * error, then creates the customer, who is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterTest {
    @Test
    public void wrongEmailThenNewCustomer() throws Exception {
        start("Colombia");
        open(ScreenName.LOGIN_TABS, 1000);
        assertTrue("the sign-in sheet's create-account link", tap("tvSignIn", 1500));
        assertTrue(type("Nombre", "Carla"));
        assertTrue(type("Apellido", "Ruiz"));
        assertTrue(type("Correo electrónico", "carla.ruiz.example.com"));
        assertTrue(type("Contraseña", "Nueva123"));
        assertTrue(tap("chkGeneral", 0));
        assertTrue(tap("btnRegister", 1000));
        View error = null;
        for (View root : roots()) if (error == null) error = findText(root, "correo inválido");
        assertNotNull("the form's e-mail error", error);
        assertTrue(tap(top().getString(com.galnevik.android.R.string.label_ok), 500));

        assertTrue(type("Correo electrónico", "carla.ruiz@example.com"));
        assertTrue(tap("btnRegister", 3000));
        AppSettingsManager settings = new AppSettingsManager(top());
        assertEquals("carla.ruiz@example.com", settings.getAppSettingsModel().getUserModel().getUsername());
        settings.close();
        assertNull("the register sheet closes once signed in", find("btnRegister"));
    }

    /** A text view whose text holds part. */
    static View findText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View e = findText(((ViewGroup) v).getChildAt(i), part);
                if (e != null) return e;
            }
        }
        return null;
    }
}
