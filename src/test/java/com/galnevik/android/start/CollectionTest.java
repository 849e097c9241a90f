package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import app.ui.enums.ScreenName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * Signed in, FAVORITES_MAIN's add item creates a collection, a favorite's menu gives it the
 * product, a product hearted on the list goes in from its snackbar (the default list's count follows the
 * hearts and a deleted favorite), its row opens it with both,
 * its edit sheet renames it and then deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CollectionTest {
    static final String PHONE = "Teléfono Nortia N5 128 GB";

    @Test
    public void createFillRenameDelete() throws Exception {
        FavoritesTest.openFavorites();
        assertNotNull(OrdersTest.await(PHONE, 8000));

        assertTrue(tap("addCollection", 1000));
        assertTrue(type("etCollectionTitle", "Regalos"));
        assertTrue(tap("btnSaveCollection", 1000));
        assertNotNull("the new collection in the list", OrdersTest.await("Regalos", 8000));

        // The favorite's long-press circle menu, the finger dragged to "add to collection" (its first item, id 1), then the new collection.
        assertTrue(drag(PHONE, "1"));
        settle(1000);
        assertTrue(tap("Regalos", 1000));
        long end = System.currentTimeMillis() + 8000;
        while (!"1".contentEquals(countOf("Regalos")) && System.currentTimeMillis() < end) settle(200);
        assertEquals("the collection holds the product", "1", countOf("Regalos"));

        // On the product list a heart's snackbar offers the collections: Regalos takes the hearted one too.
        open(ScreenName.CATEGORIES, 3000);
        assertTrue(tap("Celulares", 3000));
        assertTrue("the phone is hearted already: the next product's heart", tap("\u2661", 1000));
        assertTrue(tap("Add to collection", 2000));
        assertTrue(tap("Regalos", 2000));
        // Another heart's snackbar: a collection created from its sheet takes the product.
        assertTrue(tap("\u2661", 1000));
        assertTrue(tap("Add to collection", 2000));
        assertTrue(tap("ivActionAddCollection", 1000));
        assertTrue(type("etCollectionTitle", "Para mamá"));
        assertTrue(tap("btnSaveCollection", 2000));
        open(ScreenName.FAVORITES_MAIN, 0);
        assertNotNull(OrdersTest.await("Para mamá", 8000));
        assertEquals("the collection made from the sheet holds the product", "1", countOf("Para mamá"));
        assertEquals("Regalos holds the hearted one too", "2", countOf("Regalos"));
        assertEquals("the default list counts the three hearted products", "3", countOf("Favoritos"));
        // A favorite's menu, dragged to "delete" (id 3), takes it out of the default list's count.
        assertTrue(drag("Celular Kairo K2", "3"));
        end = System.currentTimeMillis() + 8000;
        while (!"2".contentEquals(countOf("Favoritos")) && System.currentTimeMillis() < end) settle(200);
        assertEquals("the default list without the deleted favorite", "2", countOf("Favoritos"));

        // Its row opens it with the products; the edit sheet renames it, then deletes it.
        assertTrue(tap("Regalos", 2000));
        assertNotNull(find(find("rvCollectionContent"), PHONE));
        assertNotNull(find(find("rvCollectionContent"), "Celular Orbis A1"));
        assertTrue(tap("addCollection", 1000));
        assertTrue(type("etCollectionTitle", "Cumpleaños"));
        assertTrue(tap("btnSaveCollection", 2000));
        assertNotNull("the renamed title", OrdersTest.await("Cumpleaños", 8000));
        assertTrue(tap("addCollection", 1000));
        assertTrue(tap("btnDeleteCollection", 1000));
        assertTrue(tap("btnModalTwoButtonsPositive", 3000));
        assertNotNull("back on the collections list", OrdersTest.await("rvCollections", 8000));
        assertNull(find("Cumpleaños"));
        assertNotNull(find("Favoritos"));
    }

    /** The count shown beside a collection's name in the collections list. */
    static CharSequence countOf(String name) {
        View row = find(find("rvCollections"), name);
        if (row == null) return "";
        View count = row.findViewById(com.galnevik.android.R.id.tvCollectionCount);
        return count == null ? "" : ((TextView) count).getText();
    }
}
