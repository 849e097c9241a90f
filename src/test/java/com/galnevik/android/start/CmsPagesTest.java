package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/**
 * A home banner opens its landing page (the banner's category with its products); ABOUT's
 * terms link opens the static page with the stand-in's text; a product's card link opens the store's card page in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CmsPagesTest {
    @Test
    public void bannerLandingAndStaticPage() throws Exception {
        start("Colombia");
        assertNotNull("the home's recommendations", find("Ofertas del día"));
        assertNotNull("with their products on sale", find("Bocina portátil Velox Mini"));
        assertTrue(tap("vImageClickableArea", 3000));
        draw();
        assertNotNull("the landing page's title", node("Tecnología"));
        assertNotNull("a product of the banner's category", node("Audífonos inalámbricos Velox Air"));
        assertNull("none of another", node("Botas Nortia Trail"));

        open(ScreenName.ABOUT, 1000);
        assertTrue(tap("Terms and conditions", 2000));
        WebView page = (WebView) find("wvStaticPageContent");
        String html = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Términos y condiciones"));

        link("galnevik://co/p/bocina-velox-mini");
        assertTrue(tap("Solicita tu tarjeta", 1000));
        assertTrue("the card link opens the store's page in the browser: " + elsewhere,
                elsewhere.contains("android.intent.action.VIEW https://www.store-co.example/sp/tarjeta"));
    }
}
