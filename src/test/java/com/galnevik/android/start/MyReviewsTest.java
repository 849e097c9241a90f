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
 * The customer's reviews: signed in, with an order placed, the account menu's "My reviews"
 * offers its product's review form; back from it, the purchase lists with its review, and tapping it
 * shows the review's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyReviewsTest {
    @Test
    public void reviewedPurchaseListsAndOpens() throws Exception {
        signIn("Colombia");
        placeOrder("1002-1");

        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("My reviews", 0));
        assertNotNull("the purchase to review", await("btnGoProductReview", 8000));
        assertTrue(tap("btnGoProductReview", 2000));
        assertTrue(tap("rating", 500));
        type("etTitleReview", "Suenan claro");
        type("etReviewComment", "Bateria de un dia");
        assertTrue(tap("btnSendProductReview", 3000));
        assertTrue(tap("ivClose", 1500));
        assertNotNull("back from the form, the purchase lists with its review", await("btnGoDetailReview", 8000));
        assertTrue(tap("btnGoDetailReview", 2000));
        assertNotNull("the review's detail", await("tvCommentReview", 4000));
        assertEquals("Suenan claro", ReviewsTest.text("tvTitleReview"));
        assertEquals("Bateria de un dia", ReviewsTest.text("tvCommentReview"));
    }
}
