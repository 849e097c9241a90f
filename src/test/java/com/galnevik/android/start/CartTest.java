package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import com.galnevik.android.views.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 11: the home header's cart icon opens the cart, which loads the stand-in's (still empty) cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CartTest {
    @Test
    public void homeCartIconOpensTheCart() throws Exception {
        launch(launcherIntent(prepare()));
        assertTrue(tap("Colombia", 3000));
        assertTrue(tap("ivCart", 2000));
        assertTrue(top() instanceof CartActivity);
        assertNotNull(find("rlCartEmpty"));
    }
}
