package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Signed in, contact us offers the stand-in's reasons; without a required order number or a description the form keeps send off; with one it sends and the stand-in answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContactUsTest {
    @Test
    public void emptyDescriptionRefusedThenSent() throws Exception {
        signIn("Colombia");
        open(ScreenName.CONTACT_US, 1500);
        assertTrue(tap("tvSelectedValue", 500));
        assertTrue(tap("Mis pedidos", 500));
        assertTrue(tap("Mi pedido no ha llegado", 500));
        ((EditText) find("etProblemDescription")).setText("No ha llegado mi pedido");
        assertFalse("the reason asks for an order number: send stays off", find("btnSendForm").isEnabled());
        ((EditText) find("etProblemDescription")).setText("");
        ((EditText) find("etOrderNumber")).setText("100045");
        assertFalse("no description: send stays off", find("btnSendForm").isEnabled());

        ((EditText) find("etProblemDescription")).setText("No ha llegado mi pedido");
        assertTrue(find("btnSendForm").isEnabled());
        assertTrue(tap("btnSendForm", 0));
        assertNotNull("the stand-in's answer", OrdersTest.await("Recibimos tu mensaje; te responderemos pronto", 3000));
    }
}
