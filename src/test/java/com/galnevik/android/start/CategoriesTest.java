package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.plp.state.ShowingPage;
import app.ui.enums.ScreenName;

import com.galnevik.android.R;
import com.galnevik.android.modules.plp.presentation.ui.ProductListPageFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

/** The categories screen lists the stand-in's top categories with their sub-categories (three in a row under Tecnología); one opens its product list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CategoriesTest {

    /** The product list shown in the main activity's nav host, or null. */
    static ProductListPageFragment productList() {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) top()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof ProductListPageFragment ? (ProductListPageFragment) shown : null;
    }

    @Test
    public void subCategoryOpensItsProductList() throws Exception {
        start("Colombia");
        // A third sub-category under Tecnología in the stand-in's data: its grid is a row of three cells.
        Field shop = server.getClass().getDeclaredField("shop"), data = shop.getType().getDeclaredField("data");
        shop.setAccessible(true);
        data.setAccessible(true);
        ((JsonObject) data.get(shop.get(server))).getAsJsonArray("categories").add(JsonParser.parseString("{\"id\": \"13\", \"name\": \"Cámaras\", \"slug\": \"camaras\", \"parent\": \"10\"}"));
        open(ScreenName.CATEGORIES, 3000);
        for (String name : new String[] {"Tecnología", "Celulares", "Audio", "Cámaras", "Moda", "Hogar"}) assertNotNull(name, find(name));

        assertTrue(tap("Celulares", 3000));
        ShowingPage page = (ShowingPage) productList().getViewModel().getUiState().getValue();
        assertEquals("Celulares", page.getTitle());
        assertEquals(13, page.getProductsFound());
        assertEquals("Teléfono Nortia N5 128 GB", page.getProducts().get(0).getName());
    }
}
