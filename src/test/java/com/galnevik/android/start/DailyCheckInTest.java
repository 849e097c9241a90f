package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;
import com.google.gson.JsonObject;

/**
 * Signed in, the home's daily check-in card opens the campaign; today's check-in is recorded
 * (its modal, one of five days done); opened again the same day it shows the progress with no new check-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DailyCheckInTest {
    @Test
    public void checkInTodayThenAgain() throws Exception {
        checkInToday();
        assertNotNull(find("4 days left to win a coupon of 31.500"));
        assertNotNull("until the campaign's end", find("Come back every day until 31 de diciembre; 4 days to go"));
        assertNull("View coupon waits for the campaign's completion", find("View coupon"));

        assertTrue(tap("btnAccept", 500));
        top().onBackPressed();
        assertNotNull(OrdersTest.await("dailyCard", 8000));
        assertTrue(tap("dailyCard", 0));
        assertNotNull(OrdersTest.await("4 days left to win a coupon of 31.500", 8000));
        settle(1000);
        assertNull("no second check-in the same day", find("Today's check-in is done"));
    }

    /** The campaign brought to its end (one check-in needed): its modal and finished screen give the won coupon's days left and end date, and the coupon, typed in the cart, is taken off its total; the order placed spends it, and typed again it is refused. */
    @Test
    public void lastCheckInWinsTheCoupon() throws Exception {
        android.app.Application app = prepare();
        // The stand-in's campaign (its data, which the app reads as it starts) asks for one check-in.
        java.lang.reflect.Field shop = server.getClass().getDeclaredField("shop"), data = shop.getType().getDeclaredField("data");
        shop.setAccessible(true);
        data.setAccessible(true);
        ((JsonObject) data.get(shop.get(server))).getAsJsonObject("storeSettings").getAsJsonObject("default").getAsJsonArray("salesRuleCampaign")
                .get(0).getAsJsonObject().getAsJsonObject("rules").addProperty("events_required", 1);
        launch(launcherIntent(app));
        assertTrue(tap("Colombia", 3000));
        open(ScreenName.LOGIN_TABS, 1000);
        assertTrue(tap("btnLoginEmail", 1000) && type("etEmail", "ana.lopez@example.com") && type("etPassword", "Secreta123") && tap("btnLogin", 3000));
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("homeTabs", 0));
        assertNotNull(OrdersTest.await("dailyCard", 8000));
        assertTrue(tap("dailyCard", 0));

        // The coupon is valid to the end of 2028-01-31 (the campaign's promised voucher).
        String won = "You won a coupon of 31.500, valid for " + ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), LocalDate.of(2028, 1, 31)) + " days";
        assertNotNull(OrdersTest.await("Congratulations!", 8000));
        assertNotNull("the modal gives the days left", find(won));
        assertTrue(tap("btnAccept", 500));
        assertNotNull("the finished screen too", find(won));
        assertNotNull("and the end date", find("Valid until 31 de enero del 2028"));
        // the won coupon, typed in the cart, takes its 31.500 off the phone's 1.049.790
        String code = ReviewsTest.text("tvCouponCode");
        top().onBackPressed();
        settle(1000);
        CartTest.addPhoneAndOpenCart();
        assertTrue(type(CartTest.await("etCoupon"), code) && tap("btnApply", 3000));
        assertEquals("1.018.290", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));
        // the order, paid by the stored card, spends all of it: typed in a new cart, it is refused
        assertTrue(tap("btnBuyNow", 3000) && tap(CartTest.await("btnEndPurchase"), 1000));
        assertTrue(type("tieModalInput", "123") && tap("btnModalInput", 5000) && tap(CartTest.await("btnSuccessContinue"), 2000));
        CartTest.addPhoneAndOpenCart();
        assertTrue(type(CartTest.await("etCoupon"), code) && tap("btnApply", 3000));
        assertNotNull(find("El cupón " + code + " no es válido"));
        assertEquals("1.049.790", CartTest.text(top().getWindow().getDecorView(), "tvFirstTotal"));
    }

    /** Signed in, a person opens the daily check-in: under the days it recommends products, their header and list shown. */
    @Test
    public void checkInShowsRecommendedProducts() throws Exception {
        checkInToday();
        assertTrue(tap("btnAccept", 1000));
        assertNotNull("the related products' header", OrdersTest.await("Recommended for you", 3000));
        android.view.ViewGroup list = (android.view.ViewGroup) find("rvRelatedProducts");
        assertTrue("and the stand-in's products under it", list != null && list.getChildCount() > 0);
    }

    /** Signed in in Colombia, the home's daily check-in card records today's check-in. */
    static void checkInToday() throws Exception {
        signIn("Colombia");
        // The home shows the card for a signed-in customer when it is built again.
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("homeTabs", 0));
        assertNotNull(OrdersTest.await("dailyCard", 8000));
        assertTrue(tap("dailyCard", 0));
        assertNotNull(OrdersTest.await("Today's check-in is done", 8000));
    }
}
