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

/** The address search finds a place through the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressSearchTest {
    @Test
    public void addressSearchListsThePlaceFound() throws Exception {
        start("Colombia");
        assertTrue(tap("ivCart", 2000));
        open(ScreenName.SEARCH_ADDRESS_API, 1000);
        ((EditText) find("etSearchAddress")).setText("andino");
        settle(2000);
        assertNotNull(find("Cra 11 #82-71, Bogotá"));
    }
}
