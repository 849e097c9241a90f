package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 11, coupon: a code the store does not know is refused with the server's message, the total
 * stays; a known one (10% off) takes its discount off the total that the stand-in computes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CouponErrorTest {
    @Test
    public void unknownCouponShowsItsError() throws Exception {
        start("Colombia");
        CartTest.addPhoneAndOpenCart();
        assertTrue(type(CartTest.await("etCoupon"), "NOEXISTE"));
        assertTrue(tap("btnApply", 0));

        assertNotNull("the stand-in's error", find(CartTest.await("El cupón NOEXISTE no es válido")));
        assertEquals("1.049.790", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));

        assertTrue(type("etCoupon", "BIENVENIDA10"));
        assertTrue(tap("btnApply", 3000));
        assertEquals("944.811", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));
    }
}
