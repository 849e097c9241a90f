package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Save for later: signed in, a cart line saved for later leaves the cart (the cart shows
 * empty) and shows in the saved-for-later list; sent back to the cart, it is a cart line again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SaveForLaterTest {
    @Test
    public void savedLineLeavesTheCart() throws Exception {
        signIn("Colombia");
        CartTest.addPhoneAndOpenCart();
        assertTrue(tap(CartTest.await("tvSaveForLater"), 3000));

        assertNotNull("the empty cart", find(CartTest.await("rlCartEmpty")));
        assertNotNull(find("Saved for later"));
        assertEquals("Teléfono Nortia N5 128 GB", CartTest.text(CartTest.row(find("tvSendToCart")), "tvProductName"));

        // sent back, it is a cart line again, with the stand-in's total
        assertTrue(tap("tvSendToCart", 3000));
        android.view.View line = find(top().getWindow().getDecorView(), "tvItemQuantity");
        assertNotNull("the line is back in the cart", line);
        assertEquals("Teléfono Nortia N5 128 GB", CartTest.text(CartTest.row(line), "tvProductName"));
        assertEquals("1.049.790", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));
    }
}
