package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 18: signed in (México: Plus and a loyalty program), my benefits lists the customer's loyalty account from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BenefitsTest {
    @Test
    public void benefitsAndPoints() throws Exception {
        signIn("México");
        open(app.ui.enums.ScreenName.MY_ACCOUNT, 1500);
        assertTrue(tap("My benefits", 1500));
        assertNotNull("the stand-in's loyalty account", find("Benefits club premier: CP-7781"));
    }
}
