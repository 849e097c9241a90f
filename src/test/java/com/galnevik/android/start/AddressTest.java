package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Job 15: the signed-in customer's address list shows the stand-in's addresses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressTest {
    @Test
    public void addressListShowsTheCustomersAddresses() throws Exception {
        signIn("Colombia");

        open(ScreenName.ADDRESS_LIST, 2000);
        assertNotNull(find("Av. Reforma 222, Cuauhtémoc, Ciudad de México"));
        assertNotNull(find("Calle Durango 15, Cuauhtémoc, Ciudad de México"));
    }
}
