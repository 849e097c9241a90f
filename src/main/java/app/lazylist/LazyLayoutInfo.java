/*
 * Read-only view of a lazy layout: viewport size, start and end offsets, item count, items and
 * orientation.
 */
package app.lazylist;

import java.util.List;

import androidx.compose.foundation.gestures.Orientation;

public interface LazyLayoutInfo {
    long getViewportSize();

    int getStartOffset();

    int getCount();

    int getEndOffset();

    List getItems();

    Orientation getOrientation();
}
