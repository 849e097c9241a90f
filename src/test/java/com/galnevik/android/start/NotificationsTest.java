package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.galnevik.android.views.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/** Signed in, the inbox lists the stand-in's messages; reading one marks it read, which the inbox shows when opened again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationsTest {
    @Test
    public void inboxReadOne() throws Exception {
        signIn("Colombia");
        assertTrue(tap("myAccount", 1500));
        assertTrue(tap("Notifications", 500));
        assertNotNull(SearchTest.await("Tu pedido va en camino"));
        assertFalse(read("Ofertas de fin de semana"));
        assertTrue(tap("Ofertas de fin de semana", 1000));

        ((BaseActivity) top()).navController.navigateUp();
        settle(500);
        assertTrue(tap("Notifications", 500));
        assertNotNull(SearchTest.await("Ofertas de fin de semana"));
        assertTrue("the stand-in keeps it read", read("Ofertas de fin de semana"));
        assertFalse(read("Tu pedido va en camino"));
    }

    /** A read message's row takes no more taps. */
    static boolean read(String title) {
        SemanticsNode n = node(title);
        assertNotNull(title, n);
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getDisabled()) != null;
    }
}
