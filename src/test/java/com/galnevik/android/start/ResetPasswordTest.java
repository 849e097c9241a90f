package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import com.galnevik.android.model.settings.AppSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/**
 * Forgot password from the e-mail sign-in sheet has the stand-in mail a reset link, which the sign-in sheet says; opened,
 * the link shows the reset form, which refuses two different passwords itself and, with matching
 * ones, has the stand-in save the new password, signs in with it and says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ResetPasswordTest {
    @Test
    public void forgotThenResetThenSignedIn() throws Exception {
        start("Colombia");
        open(ScreenName.LOGIN_TABS, 1000);
        assertTrue(tap("btnLoginEmail", 1000));
        assertTrue(type("etEmail", "ana.lopez@example.com"));
        assertTrue(tap("tvForgotPassword", 1000));
        assertTrue(tap("btnResetPassword", 0));
        for (int i = 0; i < 30 && server.mailedLink() == null; i++) settle(100);
        String link = server.mailedLink();
        assertNotNull("the stand-in mailed a reset link", link);
        // the message that the mail went out shows in the sign-in sheet left open, not under it
        android.view.View sent = OrdersTest.await("We sent you an e-mail to restore your password", 3000);
        assertNotNull("the mail's message", sent);
        assertSame("the message in the window on top", roots().get(roots().size() - 1), sent.getRootView());

        link(link);
        settle(1000);
        assertNotNull("the reset form", find("etNewPsw"));

        assertTrue(type("etEmail", "ana.lopez@example.com"));
        assertTrue(type("etNewPsw", "Nueva4567"));
        assertTrue(type("etConfirmPsw", "Otra4567"));
        assertTrue(tap("btnResetPassword", 0));
        assertNotNull("the form's own mismatch error", OrdersTest.await("The passwords do not match", 3000));

        assertTrue(type("etConfirmPsw", "Nueva4567"));
        assertTrue(tap("btnResetPassword", 0));
        AppSettingsManager settings = new AppSettingsManager(top());
        for (int i = 0; i < 50 && settings.getAppSettingsModel().getUserModel() == null; i++) settle(100);
        settle(1000);
        assertEquals("signed in with the new password", "ana.lopez@example.com", settings.getAppSettingsModel().getUserModel().getUsername());
        settings.close();
        assertTrue("the outcome shown, its loader closed", snackbars.contains("Your password was changed"));

        // My account then stands once over the home, as its tab opens it: Inicio shows the home, back leaves My account
        settle(6000); // the message over the bar has gone
        assertTrue(tap("Inicio", 1000));
        assertNotNull("Inicio shows the home", find(top().getWindow().getDecorView(), "tblHome"));
        assertTrue(tap("Mi cuenta", 1000));
        assertNull("My account, not the reset form", find("etNewPsw"));
        top().onBackPressed();
        settle(1000);
        assertNotNull("back leaves My account for the home", find(top().getWindow().getDecorView(), "tblHome"));
    }
}
