package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.galnevik.android.views.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 9: a home product opens its detail with name, price and its variants, the sold-out one marked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductDetailTest {
    @Test
    public void homeProductShowsDetailAndVariants() throws Exception {
        launch(launcherIntent(prepare()));
        assertTrue(tap("Colombia", 3000));
        assertTrue(tap("vClickableArea", 3000));
        assertTrue(top() instanceof ProductDetailActivity);
        assertEquals("Teléfono Nortia N5 128 GB", ((TextView) find("tvHeaderProductDetailTitle")).getText().toString());
        assertEquals("1.049.790", ((TextView) find(top().getWindow().getDecorView(), "tvProductPrice")).getText().toString());

        assertTrue(tap("llGeneralDropdownContainer", 1000));
        assertEquals("Negro", ((TextView) find("tvItemVariantTitle")).getText().toString());
        assertNotNull("the sold-out variant", find("Azul"));
        assertNotNull(find("Outof stock"));
    }
}
