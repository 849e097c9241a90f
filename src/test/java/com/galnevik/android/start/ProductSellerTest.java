package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;
import static com.galnevik.android.start.ReviewsTest.text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A marketplace product's detail shows its seller's row (who ships and sells it, the
 * seller's rating and reviews) that opens the seller's page with its summary and reviews, its
 * size guide, and add to cart with no size chosen asks for the size; the size chosen then is the
 * cart's line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductSellerTest {
    @Test
    public void sellerSizeGuideAndSizeFirst() throws Exception {
        start("Colombia");
        link("galnevik://co/p/tenis-velox-run");
        settle(2000);
        assertEquals("Enviado y Vendido por:", text("tvListRatingProductItemTitle"));
        assertEquals("Velox Oficial", text("tvListRatingProductItemSeller"));
        assertEquals("4.5", text("tvListRatingProductItemStars"));

        assertTrue(tap("ivAddToCart", 1500));
        assertNotNull("the code's ask for a size", find("Choose your size"));
        assertTrue(tap("26", 2000));
        assertTrue(tap("flActionCart", 3000));
        android.view.View line = CartTest.row(find(CartTest.await("Tenis para correr Velox Run")));
        assertTrue("the chosen size in the stand-in's cart", CartTest.text(line, "tvProductSize").contains("26"));

        link("galnevik://co/p/tenis-velox-run");
        assertTrue(tap("llListRatingProductItem", 3000));
        assertEquals("Seller reviews", text("tvHeaderGeneralTitle"));
        assertEquals("the seller's rating summary", "4.5", text("tvSummaryRating"));
        assertNotNull("with its reviews", find("Llegó antes de lo esperado."));

        link("galnevik://co/p/tenis-velox-run");
        assertTrue(tap("llListNavChartItemContainer", 2000));
        assertNotNull("the size guide", find("Size guide"));
    }
}
