/*
 * Gesture listener for ND_SwipeRevealLayout. It marks the layout as scrolling during scrolls and
 * flings, and clears the mark on each new touch-down. While scrolling, it tells the parent whether
 * it may intercept touches. Interception is blocked only once the drag reaches the layout's
 * minDisallowDistance, and hasScrolled2 keeps that block until the next onDown.
 */
package app.di;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galnevik.android.utils.ND_SwipeRevealLayout;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public boolean hasScrolled2 = false;
    public final ND_SwipeRevealLayout layout;

    public SwipeGestureListener(ND_SwipeRevealLayout nD_SwipeRevealLayout) {
        this.layout = nD_SwipeRevealLayout;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        layout.isScrolling = false;
        hasScrolled2 = false;
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        boolean z;
        layout.isScrolling = true;
        if (layout.getParent() != null) {
            // Once dragged far enough, keep the parent from intercepting touches.
            if (!hasScrolled2) {
                if (ND_SwipeRevealLayout.getDragDistance(layout) >= layout.minDisallowDistance) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    hasScrolled2 = true;
                }
            }
            // With a threshold of 20, a drag of 12 still lets the parent intercept and a drag of
            // 25 blocks it. The block then stays even if the drag falls back to 10.
            layout.getParent().requestDisallowInterceptTouchEvent(hasScrolled2);
        }
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        layout.isScrolling = true;
        return false;
    }
}
