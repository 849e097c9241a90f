package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * A signed-in customer opens a product's reviews from its detail (average, count, list),
 * is told to choose a rating when sending none, and rates it; the stand-in keeps the review, which
 * lists under the customer's name when the product is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReviewsTest {
    @Test
    public void summaryListAndRating() throws Exception {
        signIn("Colombia");

        assertTrue(tap("vClickableArea", 3000));
        // The product's reviews row (the strip under the name shows only where remote config turns it on).
        assertTrue(tap("llListRatingSeller", 2000));
        assertEquals("4.4", text("titleView"));
        assertEquals("the product's reviews", 2, ((RecyclerView) find("rvReviews")).getAdapter().getItemCount());

        assertTrue(tap("submitButton", 1500));
        type("etTitleReview", "Muy bueno");
        type("etReviewComment", "Carga rápido");
        assertTrue(tap("btnSendProductReview", 0));
        assertNotNull("the code's warning for no rating", OrdersTest.await("Select a rating for the product.", 3000));

        // a finger on the stars' middle gives the third star
        assertTrue(tap("rating", 500));
        assertEquals(3f, ((RatingBar) find("rating")).getRating(), 0f);
        assertTrue(tap("btnSendProductReview", 3000));
        String kept = PaypalTest.get(server.baseUrl() + "p/telefono-nortia-n5");
        assertTrue(kept, kept.contains("Carga rápido"));
        assertTrue(tap("ivClose", 1500));
        assertNotNull("the summary again under the closed success", find("rvReviews"));

        // the summary lists the product that the detail loaded: opened again, the review lists
        link("galnevik://co/p/telefono-nortia-n5");
        assertTrue(tap("llListRatingSeller", 2000));
        assertEquals("with the posted review", 3, ((RecyclerView) find("rvReviews")).getAdapter().getItemCount());
        // the list's last row: the posted review, with its stars and under the signed-in customer's name
        assertTrue(StartRunner.scrollToEnd("rvReviews"));
        settle(500);
        View row = find(find("rvReviews"), "Ana L.");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals(3f, ((RatingBar) find(row, "rbReviewRating")).getRating(), 0f);

        // the summary's average is the figure its product page shows, 4.1 (as a Float a hair below)
        link("galnevik://co/p/audifonos-velox-air");
        assertEquals("4.1", text("tvListRatingSellerStars"));
        assertTrue(tap("llListRatingSeller", 2000));
        assertEquals("4.1", text("titleView"));

        // a product with no listed reviews: the signed-in customer's prompt opens the review form
        link("galnevik://co/p/bocina-velox-mini");
        assertTrue(tap("llListProductReviewsEmpty", 2000));
        assertNotNull("the review form", find("etTitleReview"));
    }

    static String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }
}
