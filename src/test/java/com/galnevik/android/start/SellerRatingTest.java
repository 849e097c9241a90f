package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 9: a marketplace product's seller row opens the seller's ratings, its summary from the stand-in's reviews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SellerRatingTest {
    @Test
    public void sellerRowOpensTheSellersRatings() throws Exception {
        launch(launcherIntent(prepare()));
        assertTrue(tap("Colombia", 3000));
        DeepLinkPushTest.link("galnevik://co/p/bocina-velox-mini");
        settle(3000);
        assertTrue(tap("llListRatingProductItem", 3000));
        assertEquals("Seller reviews", ((TextView) find("tvHeaderGeneralTitle")).getText().toString());
        assertEquals("4.5", ((TextView) find("tvSummaryRating")).getText().toString());
        assertEquals("Score seller 2", ((TextView) find("tvTotalRatings")).getText().toString());
    }
}
