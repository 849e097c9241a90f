package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.widget.EditText;

import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Signed in, MY_COUPONS lists the customer's coupons; the coupon form lists them and keeps a typed code as the selected coupon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CouponsTest {
    @Test
    public void listThenChooseACode() throws Exception {
        signIn("Colombia");
        open(ScreenName.MY_COUPONS, 0);
        assertNotNull(OrdersTest.await("BIENVENIDA10", 8000));
        assertNotNull(find("ENVIO100"));

        // The coupon form (opened from the cart and checkout) lists them too; Apply keeps the typed
        // code as the selected coupon, which the cart then applies, and closes the form.
        ((BaseActivity) top()).navController.navigate(R.id.addCouponFragment, new Bundle(), null);
        assertNotNull(OrdersTest.await("Envío gratis", 8000));
        ((EditText) find("etCoupon")).setText("ENVIO100");
        assertTrue(tap("btnApply", 1000));
        assertNull(find("etCoupon"));
        ((BaseActivity) top()).navController.navigate(R.id.addCouponFragment, new Bundle(), null);
        assertNotNull(OrdersTest.await("Envío gratis", 8000));
        assertEquals("ENVIO100", ReviewsTest.text("etCoupon"));
        assertNotNull("the selected coupon can be removed", find("Remove"));
    }
}
