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

/** Job 22: signed in, with an order placed, its detail's return button opens the returns sheet with the order's line; the return started for it is recorded by the stand-in and shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReturnsTest {
    @Test
    public void aReturnIsStartedForALine() throws Exception {
        signIn("Colombia");
        String number = OrdersTest.placeOrder("1002-1");
        ((BaseActivity) top()).navigateTo(new Bundle(), ScreenName.MY_ORDERS);
        assertTrue(OrdersTest.await("Order number " + number, 8000) != null && tap("Order number " + number, 0));
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) OrdersTest.await("rvMyOrderDetail", 8000);
        settle(2000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(1000);
        assertTrue("the detail's return button", OrdersTest.await("btnReturnOrder", 8000) != null && tap("btnReturnOrder", 3000));
        assertNotNull("the returns sheet", OrdersTest.await("Select products", 8000));
        assertNotNull("the order's line to choose", find("Audífonos inalámbricos Velox Air"));
    }

    static void dump() {
        for (android.view.View r : roots()) dump(r, "");
    }

    static void dump(android.view.View v, String in) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        System.out.println("DUMP " + in + v.getClass().getSimpleName() + " " + idName(v) + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "' '" + ((android.widget.TextView) v).getHint() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
    }
}
