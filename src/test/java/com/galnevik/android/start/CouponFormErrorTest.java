package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Signed in, a code typed in checkout's coupon form that the store does not know is refused,
 * and checkout shows the stand-in's reason; a blank code is refused alike, the form reopening ready
 * to apply a code, which then applies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CouponFormErrorTest {
    @Test
    public void unknownCodeIsRefused() throws Exception {
        CheckoutTest.openCheckout();
        assertNotNull(OrdersTest.await("tvStoredCardNumber", 5000));
        // The coupon card is the checkout list's last row.
        apply("NOEXISTE");
        assertNotNull("the refusal shows", OrdersTest.await("El cupón NOEXISTE no es válido", 5000));
        // A blank code is refused the same way, and the form stays ready to apply a code.
        assertEquals("Apply", apply(""));
        assertNotNull(OrdersTest.await("El cupón  no es válido", 5000));
        assertEquals("Apply", apply("BIENVENIDA10"));
        assertNotNull(OrdersTest.await("Your coupon was applied", 5000));
    }

    /** Opens the coupon form from checkout's last row and applies code; the form's button as it opened. */
    static String apply(String code) {
        RecyclerView list = (RecyclerView) find(CartTest.await("rvCheckoutList"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(OrdersTest.await("cvCouponContainer", 3000));
        assertTrue(tap("cvCouponContainer", 0));
        assertNotNull(OrdersTest.await("etCoupon", 5000));
        settle(1000);
        String button = ReviewsTest.text("btnApply");
        ((EditText) find("etCoupon")).setText(code);
        assertTrue(tap("btnApply", 0));
        return button;
    }
}
