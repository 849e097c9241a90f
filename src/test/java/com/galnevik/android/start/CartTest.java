package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.views.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A product added from its detail is a cart line, with the total the stand-in computed; the card
 * row opens its link; one more of it adds its price to the total, more than the stock is refused; removing
 * it empties the cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CartTest {
    @Test
    public void addedLineAndQuantityChangeUpdateTheTotal() throws Exception {
        start("Colombia");
        addPhoneAndOpenCart();
        assertTrue(top() instanceof CartActivity);
        await("Teléfono Nortia N5 128 GB");
        // The stand-in keeps the device's cart across starts in one run: the line may hold more.
        View line = row(find("Teléfono Nortia N5 128 GB"));
        int quantity = Integer.parseInt(text(line, "tvItemQuantity"));
        long total = amount(text(top().getWindow().getDecorView(), "tvFirstTotal"));
        assertTrue(quantity >= 1);
        assertEquals("1.049.790", text(line, "tvProductPrice"));

        // Its card row opens the store's card page in the browser.
        assertTrue(tap("Solicita tu tarjeta", 1000));
        assertTrue(elsewhere.toString(), elsewhere.contains("android.intent.action.VIEW https://www.store-co.example/sp/tarjeta"));

        assertTrue("a finger on +", press(find(line, "llIncrease"), 0));
        settle(2000);
        line = row(find("Teléfono Nortia N5 128 GB"));
        assertEquals(String.valueOf(quantity + 1), text(line, "tvItemQuantity"));
        assertEquals(total + 1049790, amount(text(top().getWindow().getDecorView(), "tvFirstTotal")));

        // more than the stand-in's stock (12) is refused with its message; the line and the total stay
        ((com.galnevik.android.fragments.cart.ND_CartFragment) androidx.fragment.app.FragmentManager.findFragment(line)).updateQuantity("1001-1", 13);
        assertNotNull(find(await("Solo quedan 12 unidades")));
        assertEquals(total + 1049790, amount(text(top().getWindow().getDecorView(), "tvFirstTotal")));

        // Removing its only line empties the cart (and leaves the device's cart as it was).
        line = row(find("Teléfono Nortia N5 128 GB"));
        assertTrue("a finger on remove", press(find(line, "ivProductRemove"), 0));
        settle(2000);
        assertNotNull("the empty cart", find(top().getWindow().getDecorView(), "rlCartEmpty"));
    }

    /** The home's first product (the phone) added in black from its detail, then the cart opened. */
    static void addPhoneAndOpenCart() throws Exception {
        assertTrue(tap(await("vClickableArea"), 3000));
        assertTrue(tap("ivAddToCart", 1000));
        assertTrue(tap("Negro", 2000));
        assertTrue(tap("flActionCart", 3000));
    }

    /** Lets the app settle until a view with key shows (at most 10 s, for a loaded machine); key. */
    static String await(String key) {
        OrdersTest.await(key, 10000);
        return key;
    }

    /** The cart list's row that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static long amount(String price) {
        return Long.parseLong(price.replace(".", ""));
    }

    static String text(View in, String id) {
        return ((TextView) find(in, id)).getText().toString();
    }
}
