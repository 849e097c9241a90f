/*
 * Fixed LazyLayoutInfo for a layout with nothing in it: every size, offset and count is zero, the
 * item list is the shared empty list and orientation is vertical. Callers share the one INSTANCE
 * built in the static block, and the constants are set there before any getter can run.
 */
package app.lazylist;

import kotlin.collections.EmptyList;

import java.util.List;

import androidx.compose.foundation.gestures.Orientation;

public final class EmptyLazyLayoutInfo implements LazyLayoutInfo {

    public static final EmptyLazyLayoutInfo INSTANCE;

    public static final EmptyList ITEMS;

    public static final Orientation ORIENTATION;

    static {
        INSTANCE = new EmptyLazyLayoutInfo();
        ITEMS = EmptyList.INSTANCE;
        ORIENTATION = Orientation.Vertical;
    }

    @Override
    public final long getViewportSize() {
        return 0L;
    }

    @Override
    public final int getStartOffset() {
        return 0;
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final int getEndOffset() {
        return 0;
    }

    @Override
    public final Orientation getOrientation() {
        return ORIENTATION;
    }

    @Override
    public final List getItems() {
        return ITEMS;
    }
}
