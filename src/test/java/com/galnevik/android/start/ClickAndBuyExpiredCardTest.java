package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Click & Buy from my account: a customer without it sees its instructions; a set-up paid with
 * her expired card is refused with the stand-in's reason, stays unsaved and can still be saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClickAndBuyExpiredCardTest {
    @Test
    public void expiredCardIsRefused() throws Exception {
        signIn("México");
        open(app.ui.enums.ScreenName.MY_ACCOUNT, 1500);
        assertTrue(tap("Click & Buy", 3000));
        assertNotNull("the instructions", OrdersTest.await("btnActivateClickAndBuy", 5000));
        assertTrue(tap("ivActionClose", 1000));

        assertTrue(tap("**** **** **** 1111", 500));
        assertTrue(tap("**** **** **** 0004", 1000));
        assertTrue(tap("btnSaveEnable", 0));
        assertNotNull("the refusal", OrdersTest.await("La tarjeta terminada en 0004 está vencida", 5000));
        assertTrue("it can be saved again", find("btnSaveEnable").isEnabled());
        JsonObject setUp = OrdersTest.post("customer/fast-lane/configuration", "{\"customerId\":501}", "mx").getAsJsonObject("fastLaneConfiguration");
        assertFalse(setUp.get("registered").getAsBoolean());
    }
}
