package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 25: signed in, the home's daily check-in card opens the campaign; today's check-in is recorded
 * (its modal, one of five days done); opened again the same day it shows the progress with no new check-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DailyCheckInTest {
    @Test
    public void checkInTodayThenAgain() throws Exception {
        signIn("Colombia");
        // The home shows the card for a signed-in customer when it is built again.
        assertTrue(tap("myAccount", 1000));
        assertTrue(tap("homeTabs", 0));
        assertNotNull(OrdersTest.await("dailyCard", 8000));
        assertTrue(tap("dailyCard", 0));
        assertNotNull(OrdersTest.await("Today's check-in is done", 8000));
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
}
