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
 * Job 23: signed in, a code typed in checkout's coupon form that the store does not know is refused,
 * and checkout shows the stand-in's reason.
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
        RecyclerView list = (RecyclerView) find("rvCheckoutList");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(OrdersTest.await("cvCouponContainer", 3000));
        assertTrue(tap("cvCouponContainer", 0));
        assertNotNull(OrdersTest.await("etCoupon", 5000));
        ((EditText) find("etCoupon")).setText("NOEXISTE");
        assertTrue(tap("btnApply", 0));
        assertNotNull("the refusal shows", OrdersTest.await("El cupón NOEXISTE no es válido", 5000));
    }
}
