package com.galnevik.android.start;

import static com.galnevik.android.start.OrdersTest.*;
import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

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

    @Test
    public void secondPageListsAgainAfterTheReviewForm() throws Exception {
        signIn("Colombia");
        // eleven purchases: a first page of ten and a second of one
        for (int i = 0; i < 11; i++) placeOrder("1002-1");

        assertTrue(tap("myAccount", 2000));
        assertTrue(tap("My reviews", 0));
        assertNotNull("the purchases to review", await("btnGoProductReview", 8000));
        RecyclerView list = (RecyclerView) find("rvMyReviews");
        for (int i = 0; i < 2; i++) {
            assertTrue(StartRunner.scrollToEnd("rvMyReviews"));
            settle(1500);
        }
        assertEquals("both pages", 11, list.getAdapter().getItemCount());

        // a purchase's review form and back: the first page again, then the second at the list's end
        list.scrollToPosition(0);
        settle(500);
        assertTrue(tap("btnGoProductReview", 2000));
        assertNotNull("the review form", find("etTitleReview"));
        top().onBackPressed();
        assertNotNull("back on the purchases", await("btnGoProductReview", 8000));
        settle(1500);
        assertTrue(StartRunner.scrollToEnd("rvMyReviews"));
        settle(1500);
        assertEquals("both pages again", 11, ((RecyclerView) find("rvMyReviews")).getAdapter().getItemCount());
    }
}
