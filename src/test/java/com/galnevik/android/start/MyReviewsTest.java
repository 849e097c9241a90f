package com.galnevik.android.start;

import static com.galnevik.android.start.OrdersTest.*;
import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 10, the customer's reviews: signed in, with an order placed and its product reviewed, the
 * account menu's "My reviews" lists the purchase with its review, and tapping it shows the review's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyReviewsTest {
    @Test
    public void reviewedPurchaseListsAndOpens() throws Exception {
        signIn("Colombia");
        String order = placeOrder("1002-1");
        post("add-review/audifonos-velox-air", "{\"ratingScore\":5,\"title\":\"Suenan claro\",\"comment\":\"Bateria de un dia\",\"orderNumber\":\"" + order + "\"}");

        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("My reviews", 0));
        assertNotNull("the reviewed purchase in the list", await("btnGoDetailReview", 8000));
        assertTrue(tap("btnGoDetailReview", 2000));
        assertNotNull("the review's detail", await("tvCommentReview", 4000));
        assertEquals("Suenan claro", ReviewsTest.text("tvTitleReview"));
        assertEquals("Bateria de un dia", ReviewsTest.text("tvCommentReview"));
    }
}
