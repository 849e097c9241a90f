package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Coupon: a code the store does not know is refused with the server's message, the total
 * stays; a known one (10% off) takes its discount off the total that the stand-in computes; one whose
 * minimum purchase the cart met gives no discount once the cart is cut under it.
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

        // ENVIO100's minimum purchase, raised in the stand-in's data to 5.000 (1.050.000 here, over one phone), met by two phones (in place of BIENVENIDA10)
        java.lang.reflect.Field afterSale = server.getClass().getDeclaredField("afterSale"), data = afterSale.getType().getDeclaredField("data");
        afterSale.setAccessible(true);
        data.setAccessible(true);
        ((com.google.gson.JsonObject) data.get(afterSale.get(server))).getAsJsonArray("coupons").get(1).getAsJsonObject().addProperty("minimum", 5000.0);
        assertTrue(tap("llIncrease", 3000) && tap("Remove", 3000) && type("etCoupon", "ENVIO100") && tap("btnApply", 3000));
        assertEquals("2.078.580", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));
        // cut to one phone, under the minimum: no discount from it
        assertTrue(tap("llDecrease", 3000));
        assertEquals("1.049.790", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));
    }
}
