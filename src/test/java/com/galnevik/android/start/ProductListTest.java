package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import app.catalog2.ProductItem;
import app.plp.state.ShowingPage;
import app.ui.enums.ScreenName;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A category's product list sorted by lowest price pages on, in that order, when scrolled to
 * its end, each row with its prices; a brand and a price range narrow it, a second brand adds its own, and clearing them restores it; a
 * category option narrows a category's list, and a category chosen from its Categories list is listed
 * and pages on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductListTest {

    static ShowingPage page() {
        return (ShowingPage) CategoriesTest.productList().getViewModel().getUiState().getValue();
    }

    @Test
    public void sortedListPagesOnThenFiltersNarrowAndClearRestore() throws Exception {
        start("Colombia");
        open(ScreenName.CATEGORIES, 3000);
        assertTrue(tap("Celulares", 3000));
        assertEquals(12, page().getProducts().size());
        assertTrue(page().getPageState().hasMorePages);
        // a row shows its price as the app's other screens do, with the old price and the discount
        draw();
        assertEquals(List.of("Nortia", "Tel\u00e9fono Nortia N5 128 GB", "1.049.790", "1.259.790", "17% off"), label(node("Tel\u00e9fono Nortia N5 128 GB")));

        draw();
        assertTrue(tap("Sort", 1000));
        assertTrue(tap("Lowest price", 2000));
        assertEquals("Celular Orbis A7", page().getProducts().get(0).getName());

        scrollToEnd();
        List<ProductItem> products = page().getProducts();
        assertEquals(13, products.size());
        assertFalse(page().getPageState().hasMorePages);
        for (int i = 1; i < products.size(); i++) {
            assertTrue(products.get(i - 1).getName() + " before " + products.get(i).getName(),
                    products.get(i - 1).getPriceInfo().getActual().getAmount() <= products.get(i).getPriceInfo().getActual().getAmount());
        }
        assertEquals("Celular Kairo K12", products.get(12).getName());

        // a brand and a price range narrow it, in the order chosen
        draw();
        assertEquals(13, page().getProductsFound());
        assertTrue(tap("Filters", 1000));
        draw();
        assertNotNull("the brand facet's row is named", node("Brand"));
        assertTrue(tap("Kairo (6)", 2000));
        assertEquals(6, page().getProductsFound());
        // a second brand adds its products, both ticked; unticked, the first brand's again
        draw();
        assertTrue(tap("Orbis (6)", 2000));
        assertEquals(12, page().getProductsFound());
        assertNotNull(node("\u2713 Kairo (6)"));
        draw();
        assertTrue(tap("\u2713 Orbis (6)", 2000));
        assertEquals(6, page().getProductsFound());
        draw();
        assertTrue(type("priceMin", "500000"));
        assertTrue(type("priceMax", "900000"));
        assertTrue(tap("Apply", 2000));
        assertEquals("Celular Kairo K2;Celular Kairo K10;Celular Kairo K6;", names());

        // a minimum above the maximum matches nothing: the list stays as it was
        draw();
        assertTrue(type("priceMin", "900000"));
        assertTrue(type("priceMax", "700000"));
        assertTrue(tap("Apply", 2000));
        assertEquals(3, page().getProductsFound());

        // the brand cleared: every brand within the price range the panel shows, which the answer
        // narrowed to the Kairo prices (734790 up): the same three phones
        draw();
        assertTrue(tap("\u2713 Kairo (3)", 2000));
        assertEquals(3, page().getProductsFound());

        // the price range emptied too: the whole list again
        draw();
        assertTrue(type("priceMin", ""));
        assertTrue(type("priceMax", ""));
        assertTrue(tap("Apply", 2000));
        assertEquals(13, page().getProductsFound());

        // a category option narrows the list of the category that the page names
        link("galnevik://co/c/tecnologia");
        settle(2000);
        draw();
        assertEquals(15, page().getProductsFound());
        assertTrue(tap("Filters", 1000));
        draw();
        assertTrue(tap("audio (2)", 2000));
        assertEquals(2, page().getProductsFound());

        // the categories button opens the page's category list; the category chosen there is listed
        draw();
        assertTrue(tap("Categories", 1500));
        assertTrue(tap("Celulares", 2500));
        assertEquals("Celulares", page().getTitle());
        assertEquals(13, page().getProductsFound());
        // its later pages are asked as its first was, without the earlier list's category option
        scrollToEnd();
        assertEquals(13, page().getProducts().size());
        assertEquals("Celular Kairo K12", page().getProducts().get(12).getName());
    }

    /** Scrolls the list until its next page has come. */
    static void scrollToEnd() {
        draw();
        for (int i = 0; i < 4 && page().getProducts().size() == 12; i++) {
            StartRunner.scrollBy("", 600f);
            settle(300);
            draw();
            settle(300);
        }
        settle(1000);
    }

    /**
     * In Perú, whose prices have cents, Apply with the price range as the page filled it keeps every product, the dearest too;
     * so does a raised lowest price with the highest as shown, in whole units.
     */
    @Test
    public void untouchedPriceRangeKeepsItsEnds() throws Exception {
        start("Perú");
        open(ScreenName.CATEGORIES, 3000);
        assertTrue(tap("Celulares", 3000));
        draw();
        assertTrue(tap("Filters", 1000));
        draw();
        assertTrue(tap("Apply", 2000));
        assertEquals(13, page().getProductsFound());
        draw();
        assertTrue(type("priceMin", "1000"));
        assertTrue(tap("Apply", 2000));
        assertEquals("Celular Kairo K4;Celular Kairo K8;Celular Kairo K12;", names());
    }

    /** A sub-category chosen on the list's Categories page is listed with its own filters, which narrow it. */
    @Test
    public void subCategoryFromCategoriesPageHasItsOwnFilters() throws Exception {
        start("Perú");
        link("galnevik://pe/c/tecnologia");
        settle(3000);
        draw();
        assertTrue(tap("Categories", 1500));
        assertTrue(tap("Audio", 2500));
        assertEquals("Audio", page().getTitle());
        draw();
        assertTrue(tap("Filters", 1000));
        draw();
        assertNull("no facet of the first list", node("celulares (13)"));
        assertTrue(type("priceMin", "150"));
        assertTrue(tap("Apply", 2000));
        assertEquals("Aud\u00edfonos inal\u00e1mbricos Velox Air;", names());
    }

    /** A price range applied in the panel offers each brand with its count within the range; a brand tapped lists that many. */
    @Test
    public void brandCountsTakeThePriceRange() throws Exception {
        start("Colombia");
        link("galnevik://co/c/celulares");
        settle(3000);
        draw();
        assertTrue(tap("Filters", 1000));
        draw();
        assertTrue(type("priceMin", "500000"));
        assertTrue(type("priceMax", "900000"));
        assertTrue(tap("Apply", 2000));
        draw();
        assertTrue(tap("Orbis (3)", 2000));
        assertEquals(3, page().getProductsFound());
    }

    /** Names of the products listed. */
    static String names() {
        StringBuilder b = new StringBuilder();
        for (ProductItem p : page().getProducts()) b.append(p.getName()).append(';');
        return b.toString();
    }
}
