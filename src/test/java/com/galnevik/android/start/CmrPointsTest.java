package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CmrPointsTest {
    @Test
    public void pointsAccountShows() throws Exception {
        signIn("Colombia");
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("My CMR points", 1500));
        assertNotNull("the stand-in's active points account, with the customer's name", find("Cmr points welcome: Ana"));
        assertNotNull("its registration date", find("tvRegisterDate"));
    }
}
