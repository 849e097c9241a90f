/*
 * Drives the drag behaviour of an ND_SwipeRevealLayout for its ViewDragHelper, reading and writing
 * the layout's fields directly. swipeEdge picks the axis and direction: 1 drags right, 2 left, 4
 * down and 8 up. Each drag is limited to the extra drag space's width or height away from the
 * resting position in openRect. During a drag it moves the extra space in mode 1 and reports
 * slide, open and close to the listener. On release it settles the view open or closed by fling
 * speed or position.
 */
package app.di;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.galnevik.android.utils.ND_SwipeRevealLayout;

public final class SwipeRevealCallback extends ViewDragHelper.Callback {

    public final ND_SwipeRevealLayout swipeLayout;

    public SwipeRevealCallback(ND_SwipeRevealLayout layout) {
        this.swipeLayout = layout;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        // Edge 1 example: with openRect.left 0 and an extra width of 200, left is kept in 0..200,
        // so 250 becomes 200 and -30 becomes 0. Edge 2 uses -200..0, and vertical edges keep the
        // current left.
        Rect rect = this.swipeLayout.openRect;
        ND_SwipeRevealLayout layout = this.swipeLayout;
        int edge = layout.swipeEdge;
        if (edge != 1) {
            return edge != 2 ? child.getLeft() : Math.max(Math.min(left, rect.left), rect.left - layout.extraDragSpace.getWidth());
        }
        return Math.max(Math.min(left, rect.left + layout.extraDragSpace.getWidth()), rect.left);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Same scheme on the vertical axis: edge 4 allows top..top+height, edge 8 allows
        // top-height..top, and horizontal edges keep the current top.
        Rect rect = this.swipeLayout.openRect;
        ND_SwipeRevealLayout layout = this.swipeLayout;
        int edge = layout.swipeEdge;
        if (edge != 4) {
            return edge != 8 ? child.getTop() : Math.max(Math.min(top, rect.top), rect.top - layout.extraDragSpace.getHeight());
        }
        return Math.max(Math.min(top, rect.top + layout.extraDragSpace.getHeight()), rect.top);
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        super.onEdgeDragStarted(edgeFlags, pointerId);
        // A locked layout ignores edge drags.
        if (this.swipeLayout.isLocked) {
            return;
        }
        ND_SwipeRevealLayout layout = this.swipeLayout;
        int edge = layout.swipeEdge;
        // Capture happens only when the touched screen edge is opposite to swipeEdge in numbering.
        // ViewDragHelper's EDGE_LEFT (1) is matched with edge 2, EDGE_RIGHT (2) with edge 1,
        // EDGE_TOP (4) with edge 8, and EDGE_BOTTOM (8) with edge 4.
        boolean fromLeftEdge = edge == 2 && edgeFlags == 1;
        boolean fromRightEdge = edge == 1 && edgeFlags == 2;
        boolean fromTopEdge = edge == 8 && edgeFlags == 4;
        boolean fromBottomEdge = edge == 4 && edgeFlags == 8;
        if (fromLeftEdge || fromRightEdge || fromTopEdge || fromBottomEdge) {
            layout.viewDragHelper.captureChildView(layout.mDragView, pointerId);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // ViewDragHelper state 0 is idle. The layout state becomes 0 when the drag view rests
        // exactly at openRect on the active axis, and 2 otherwise. State 1, dragging, sets the
        // layout state to 4; settling leaves it unchanged.
        if (state == 0) {
            int edge = this.swipeLayout.swipeEdge;
            if (edge == 1 || edge == 2) {
                if (this.swipeLayout.mDragView.getLeft() == this.swipeLayout.openRect.left) {
                    this.swipeLayout.state = 0;
                    return;
                } else {
                    this.swipeLayout.state = 2;
                    return;
                }
            }
            if (this.swipeLayout.mDragView.getTop() == this.swipeLayout.openRect.top) {
                this.swipeLayout.state = 0;
                return;
            } else {
                this.swipeLayout.state = 2;
                return;
            }
        }
        if (state != 1) {
            return;
        }
        this.swipeLayout.state = 4;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        ND_SwipeRevealLayout layout = this.swipeLayout;
        // In mode 1 the extra drag space moves by the same delta, so it stays alongside the drag
        // view.
        if (layout.mode == 1) {
            int edge = layout.swipeEdge;
            if (edge == 1 || edge == 2) {
                layout.extraDragSpace.offsetLeftAndRight(dx);
            } else {
                layout.extraDragSpace.offsetTopAndBottom(dy);
            }
        }
        // Compared with the position recorded at the end of the previous call, so the listener is
        // told only when the view actually moved.
        boolean moved = (layout.mDragView.getLeft() == layout.dragOffsetXStart && layout.mDragView.getTop() == layout.dragOffsetYStart) ? false : true;
        SwipeStateListener listener = layout.swipeListener;
        if (listener != null && moved) {
            // Closed (at openRect, where the row rests) and open (at closeRect) both need left and
            // top to match the rect exactly. Every in-between position reports onSlide.
            if (layout.mDragView.getLeft() == layout.openRect.left && layout.mDragView.getTop() == layout.openRect.top) {
                listener.onClosed();
            } else if (layout.mDragView.getLeft() == layout.closeRect.left && layout.mDragView.getTop() == layout.closeRect.top) {
                listener.onOpened();
            } else {
                Rect rect = layout.openRect;
                int edge = layout.swipeEdge;
                // The slide offset is read here but not handed to the listener.
                if (edge != 1) {
                    if (edge != 2) {
                        if (edge != 4) {
                            if (edge == 8) {
                                layout.mDragView.getTop();
                                layout.extraDragSpace.getHeight();
                            }
                        } else {
                            layout.mDragView.getTop();
                            layout.extraDragSpace.getHeight();
                        }
                    } else {
                        layout.mDragView.getLeft();
                        layout.extraDragSpace.getWidth();
                    }
                } else {
                    layout.mDragView.getLeft();
                    layout.extraDragSpace.getWidth();
                }
                listener.onSlide();
            }
        }
        // Records this position as the baseline for the next call, then redraws on the next
        // animation frame.
        layout.dragOffsetXStart = layout.mDragView.getLeft();
        layout.dragOffsetYStart = layout.mDragView.getTop();
        ViewCompat.postInvalidateOnAnimation(layout);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Velocities go through pxToDp before being compared with minDistRequestFocus, and
        // reaching the threshold exactly counts as a fling. A fling decides the outcome before
        // position does; without one, position is compared with the layout's pivots.
        boolean flingRight = ND_SwipeRevealLayout.pxToDp(this.swipeLayout, (int) xvel) >= this.swipeLayout.minDistRequestFocus;
        boolean flingLeft = ND_SwipeRevealLayout.pxToDp(this.swipeLayout, (int) xvel) <= (-this.swipeLayout.minDistRequestFocus);
        boolean flingUp = ND_SwipeRevealLayout.pxToDp(this.swipeLayout, (int) yvel) <= (-this.swipeLayout.minDistRequestFocus);
        boolean flingDown = ND_SwipeRevealLayout.pxToDp(this.swipeLayout, (int) yvel) >= this.swipeLayout.minDistRequestFocus;
        int pivotX = ND_SwipeRevealLayout.horizontalPivot(this.swipeLayout);
        int pivotY = ND_SwipeRevealLayout.verticalPivot(this.swipeLayout);
        int edge = this.swipeLayout.swipeEdge;
        // Edge 1: a rightward fling opens and a leftward fling closes. Otherwise a left side
        // before pivotX closes; for example, with pivot 100, left 60 closes and left 130 opens.
        if (edge == 1) {
            if (flingRight) {
                this.swipeLayout.open(true);
                return;
            } else if (flingLeft) {
                this.swipeLayout.close(true);
                return;
            } else {
                if (this.swipeLayout.mDragView.getLeft() < pivotX) {
                    this.swipeLayout.close(true);
                    return;
                } else {
                    this.swipeLayout.open(true);
                    return;
                }
            }
        }
        // Edge 2 mirrors edge 1 but uses the view's right side: a right side before pivotX opens.
        if (edge == 2) {
            if (flingRight) {
                this.swipeLayout.close(true);
                return;
            } else if (flingLeft) {
                this.swipeLayout.open(true);
                return;
            } else {
                if (this.swipeLayout.mDragView.getRight() < pivotX) {
                    this.swipeLayout.open(true);
                    return;
                } else {
                    this.swipeLayout.close(true);
                    return;
                }
            }
        }
        // Edge 4: a downward fling opens and an upward fling closes. Otherwise a top before pivotY
        // closes.
        if (edge == 4) {
            if (flingUp) {
                this.swipeLayout.close(true);
                return;
            } else if (flingDown) {
                this.swipeLayout.open(true);
                return;
            } else {
                if (this.swipeLayout.mDragView.getTop() < pivotY) {
                    this.swipeLayout.close(true);
                    return;
                } else {
                    this.swipeLayout.open(true);
                    return;
                }
            }
        }
        // Edge 8 mirrors edge 4 using the bottom side; any other edge triggers neither open nor
        // close.
        if (edge != 8) {
            return;
        }
        if (flingUp) {
            this.swipeLayout.open(true);
        } else if (flingDown) {
            this.swipeLayout.close(true);
        } else {
            if (this.swipeLayout.mDragView.getBottom() < pivotY) {
                this.swipeLayout.open(true);
            } else {
                this.swipeLayout.close(true);
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        // While the layout is locked no view is captured. Otherwise the drag view is captured
        // directly through the helper, whichever child was touched, and false is returned.
        if (this.swipeLayout.isLocked) {
            return false;
        }
        ND_SwipeRevealLayout layout = this.swipeLayout;
        layout.viewDragHelper.captureChildView(layout.mDragView, pointerId);
        return false;
    }
}
