package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import com.galnevik.android.views.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A home product opens its detail with name, price and its variants, the sold-out one marked, and its gallery, whose close goes back to the product. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductDetailTest {
    @Test
    public void homeProductShowsDetailAndVariants() throws Exception {
        start("Colombia");
        assertTrue(tap("vClickableArea", 3000));
        assertTrue(top() instanceof ProductDetailActivity);
        assertEquals("Teléfono Nortia N5 128 GB", ReviewsTest.text("tvHeaderProductDetailTitle"));
        assertEquals("1.049.790", CartTest.text(top().getWindow().getDecorView(), "tvProductPrice"));

        assertTrue(tap("llGeneralDropdownContainer", 1000));
        assertEquals("Negro", ReviewsTest.text("tvItemVariantTitle"));
        assertNotNull("the sold-out variant", find("Azul"));
        assertNotNull(find("Out of stock"));
        assertTrue(tap("ivActionClose", 1000));

        // its second image opens the gallery there, with the product's three images
        ((android.view.ViewGroup) find("vpProductGallery")).getChildAt(1).findViewById(com.galnevik.android.R.id.ivBaseImage).performClick();
        settle(1500);
        androidx.viewpager.widget.ViewPager gallery = (androidx.viewpager.widget.ViewPager) find("vpImages");
        assertEquals(3, gallery.getAdapter().getCount());
        assertEquals(1, gallery.getCurrentItem());

        // the gallery's close is a back press, which leaves the gallery for the product, not the product
        assertTrue(tap("ivCloseGallery", 1000));
        assertTrue(top() instanceof ProductDetailActivity);
        assertNull(find("vpImages"));
    }

    /** Once the product page has shown a message, it still shows its messages after the gallery (a guest's Click & Buy). */
    @Test
    public void messagesAfterTheGallery() throws Exception {
        start("Perú");
        link("galnevik://pe/p/bocina-velox-mini");
        assertTrue(tap(CartTest.await("ivAddToCart"), 1000));
        assertTrue(tap("Rojo", 2500));
        assertNotNull(find("The product was added to your cart"));
        assertTrue(tap("ivBaseImage", 1500));
        assertTrue("closed once the first message is gone", tap("ivCloseGallery", 4500));
        assertTrue(tap("btnClickAndBuy", 500));
        assertNotNull(OrdersTest.await("Inicia sesión para continuar", 3000));
    }

    /** More of a size than its stock: the page's message gives the stand-in's reason. */
    @Test
    public void moreThanStockSaysWhy() throws Exception {
        start("Colombia");
        link("galnevik://co/p/botas-nortia-trail");
        settle(2500);
        assertTrue(tap("llIncrease", 500));
        assertTrue(tap("llIncrease", 500));
        assertTrue(tap("ivAddToCart", 1000));
        assertTrue(tap("27", 1500));
        assertNotNull(find("Solo quedan 2 unidades"));
    }
}
