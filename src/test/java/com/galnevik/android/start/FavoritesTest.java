package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Signed in, the heart on a home product cell adds it to favorites, and the cell and a message say so; FAVORITES_MAIN's favorites list then shows it beside its collections, and its card adds it to the cart; a product list's loads go on while the message shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FavoritesTest {
    @Test
    public void addedProductShowsInFavorites() throws Exception {
        openFavorites();
        View list = find("rvFavorites");
        long end = System.currentTimeMillis() + 8000;
        while (find(list, "Teléfono Nortia N5 128 GB") == null && System.currentTimeMillis() < end) settle(200);
        assertNotNull("the added product in the favorites list", find(list, "Teléfono Nortia N5 128 GB"));

        // In stock, it goes to the cart from its card's Add to cart: the screen says so and the cart counts it.
        assertTrue(tap("btnFavoriteAddToCart", 1000));
        assertNotNull(OrdersTest.await("The product was added to your cart", 8000));
        assertEquals("1", ((android.widget.TextView) find("tvCart")).getText().toString());
    }

    /** Signed in, a product list's heart shows "Product added to favorites"; a brand tapped meanwhile narrows the list at once. */
    @Test
    public void brandTappedWhileMessageShows() throws Exception {
        signIn("Colombia");
        link("galnevik://co/c/celulares");
        settle(3000);
        draw();
        assertTrue(tap("Filters", 1000));
        draw();
        assertTrue(tap("\u2661", 1000));
        assertNotNull(node("Product added to favorites"));
        assertTrue(tap("Kairo (6)", 1000));
        assertNotNull(node("Product added to favorites"));
        assertEquals(6, ProductListTest.page().getProductsFound());
    }

    /** Signed in, the home's first product marked favorite (its card and a message show it), then the favorites screen with its collections. */
    static void openFavorites() throws Exception {
        signIn("Colombia");
        assertTrue(tap("llFavoritesInnerTag", 2000));
        // The card shows it added (its heart's label turns to Remove) and the screen says so.
        assertNotNull(OrdersTest.await("Product added to favorites", 8000));
        assertEquals("Remove", ((android.widget.TextView) find("tvFavNumber")).getText().toString());
        open(ScreenName.FAVORITES_MAIN, 0);
        assertNotNull(OrdersTest.await("rvCollections", 8000));
    }
}
