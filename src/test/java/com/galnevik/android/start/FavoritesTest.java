package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;

import com.galnevik.android.views.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ui.enums.ScreenName;

/** Job 24 (so far): signed in, FAVORITES_MAIN opens with its favorites list, its collections part and the add-collection item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FavoritesTest {
    @Test
    public void favoritesMainShowsItsLists() throws Exception {
        signIn("Colombia");
        ((BaseActivity) top()).navigateTo(new Bundle(), ScreenName.FAVORITES_MAIN);
        assertNotNull(OrdersTest.await("rvCollections", 8000));
        assertNotNull(find("rvFavorites"));
        assertNotNull("the toolbar's add-collection item", find("addCollection"));
    }
}
