package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import androidx.compose.ui.semantics.SemanticsActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Typing in the home's search shows the stand-in's suggestions with their categories;
 * choosing one lists the matching product, and a word that matches nothing lists no product; a category
 * suggestion lists that category's matches of the term.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchTest {
    @Test
    public void suggestionsThenResults() throws Exception {
        start("Colombia");
        assertTrue(tap("llSearchContainer", 1500));

        assertTrue(type("search_input", "nortia"));
        assertNotNull("a suggestion in its category", await("teléfono nortia n5 128 gb in Celulares"));
        assertNotNull(await("botas nortia trail"));
        assertTrue(tap("teléfono nortia n5 128 gb", 0));
        assertNotNull("the matching product", await("Teléfono Nortia N5 128 GB"));
        assertNull(node("Botas Nortia Trail"));

        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle(1000);
        assertTrue(type("search_input", "zzqx"));
        settle(2000);
        draw();
        assertEquals("no suggestion row", 0, nodes().stream().filter(n -> label(n).contains("zzqx") && !label(n).contains("search_input")).count());
        assertTrue(act(node("search_input"), SemanticsActions.INSTANCE.getOnImeAction()));
        assertNotNull("the results page of the word", await("zzqx"));
        settle(1000);
        draw();
        assertNull("no product", node("Teléfono Nortia N5 128 GB"));

        // a category suggestion lists that category's matches of the term only
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle(1000);
        assertTrue(type("search_input", "velox"));
        assertNotNull(await("velox in Calzado"));
        assertTrue(tap("velox in Calzado", 0));
        assertNotNull(await("Tenis para correr Velox Run"));
        assertNull(node("Botas Nortia Trail"));
    }

    /** The Compose node labelled key once it shows (within 6 s), else null. */
    static androidx.compose.ui.semantics.SemanticsNode await(String key) {
        androidx.compose.ui.semantics.SemanticsNode n = null;
        for (int i = 0; i < 60 && n == null; i++) { settle(100); draw(); n = node(key); }
        return n;
    }
}
