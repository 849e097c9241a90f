package com.galnevik.android.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.di.SwipeGestureListener;
import app.di.SwipeRevealCallback;
import app.di.SwipeStateListener;

/**
 * A row that is swiped aside to reveal the view behind it. The last child (mDragView) is dragged;
 * the first child (extraDragSpace) is what it reveals. SwipeRevealCallback drags and settles the
 * row, SwipeGestureListener keeps the parent from scrolling once the drag is under way.
 *
 * swipeEdge is the edge the revealed view sits at: 1 left, 2 right, 4 top, 8 bottom. mode 0 leaves
 * the revealed view under the row; mode 1 moves it along with the row. state is 0 closed, 2 open and
 * 4 while dragged. openRect is where the row rests (SwipeRevealCallback clamps the drag from there
 * towards the revealed view), closeRect where it lies with the view behind it revealed.
 */
public class ND_SwipeRevealLayout extends ViewGroup {

    public View mDragView;
    public View extraDragSpace;
    public final Rect openRect = new Rect();
    public final Rect closeRect = new Rect();
    public int swipeEdge = 1;
    public int mode = 0;
    public int state = 0;
    public boolean isLocked = false;
    public boolean isScrolling = false;
    /** Drag distance in px past which the parent may no longer intercept the touches. */
    public int minDisallowDistance;
    /** Fling velocity in dp per second past which a release opens or closes the row. */
    public int minDistRequestFocus = 300;
    public int dragOffsetXStart = 0;
    public int dragOffsetYStart = 0;
    public SwipeStateListener swipeListener;
    public final ViewDragHelper viewDragHelper;
    private final GestureDetector gestureDetector;

    public ND_SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public ND_SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ND_SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.minDisallowDistance = Math.round(getResources().getDisplayMetrics().density);
        this.viewDragHelper = ViewDragHelper.create(this, 1.0f, new SwipeRevealCallback(this));
        this.viewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    /** How far the row is from the nearer of its two resting places, in px. */
    public static int getDragDistance(ND_SwipeRevealLayout layout) {
        View drag = layout.mDragView;
        if (drag == null) {
            return 0;
        }
        switch (layout.swipeEdge) {
            case 1:
            case 2:
                return Math.min(Math.abs(drag.getLeft() - layout.openRect.left), Math.abs(drag.getLeft() - layout.closeRect.left));
            default:
                return Math.min(Math.abs(drag.getTop() - layout.openRect.top), Math.abs(drag.getTop() - layout.closeRect.top));
        }
    }

    public static int pxToDp(ND_SwipeRevealLayout layout, int px) {
        return (int) (px / layout.getResources().getDisplayMetrics().density);
    }

    /** The x halfway through the revealed view: a row released past it opens. */
    public static int horizontalPivot(ND_SwipeRevealLayout layout) {
        int width = layout.extraDragSpace.getWidth();
        return layout.swipeEdge == 1 ? layout.openRect.left + width / 2 : layout.openRect.right - width / 2;
    }

    /** The y halfway through the revealed view: a row released past it opens. */
    public static int verticalPivot(ND_SwipeRevealLayout layout) {
        int height = layout.extraDragSpace.getHeight();
        return layout.swipeEdge == 4 ? layout.openRect.top + height / 2 : layout.openRect.bottom - height / 2;
    }

    public void setLockDrag(boolean lock) {
        this.isLocked = lock;
    }

    /** Whether the row lies open, the view behind it revealed (state 2). */
    public boolean isOpened() {
        return state == 2;
    }

    public void open(boolean animate) {
        moveTo(closeRect, animate);
    }

    public void close(boolean animate) {
        moveTo(openRect, animate);
    }

    private void moveTo(Rect target, boolean animate) {
        if (mDragView == null) {
            return;
        }
        if (animate) {
            viewDragHelper.smoothSlideViewTo(mDragView, target.left, target.top);
        } else {
            viewDragHelper.abort();
            int dx = target.left - mDragView.getLeft();
            int dy = target.top - mDragView.getTop();
            mDragView.offsetLeftAndRight(dx);
            mDragView.offsetTopAndBottom(dy);
            // In mode 1 the revealed view moves with the row, as SwipeRevealCallback moves it
            // while the row is dragged or settles.
            if (mode == 1 && extraDragSpace != null) {
                extraDragSpace.offsetLeftAndRight(dx);
                extraDragSpace.offsetTopAndBottom(dy);
            }
            state = target == closeRect ? 2 : 0;
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            extraDragSpace = getChildAt(0);
            mDragView = getChildAt(getChildCount() - 1);
        } else if (getChildCount() == 1) {
            mDragView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = left;
            int childTop = top;
            // The revealed view sits at its edge; in mode 1 just outside it, beside the row.
            if (child == extraDragSpace) {
                if (swipeEdge == 2) {
                    childLeft = right - child.getMeasuredWidth();
                } else if (swipeEdge == 8) {
                    childTop = bottom - child.getMeasuredHeight();
                }
                if (mode == 1) {
                    switch (swipeEdge) {
                        case 1: childLeft -= child.getMeasuredWidth(); break;
                        case 2: childLeft += child.getMeasuredWidth(); break;
                        case 4: childTop -= child.getMeasuredHeight(); break;
                        default: childTop += child.getMeasuredHeight(); break;
                    }
                }
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        if (mDragView == null) {
            return;
        }
        openRect.set(mDragView.getLeft(), mDragView.getTop(), mDragView.getRight(), mDragView.getBottom());
        closeRect.set(openRect);
        int revealWidth = extraDragSpace == null ? 0 : extraDragSpace.getMeasuredWidth();
        int revealHeight = extraDragSpace == null ? 0 : extraDragSpace.getMeasuredHeight();
        switch (swipeEdge) {
            case 1: closeRect.offset(revealWidth, 0); break;
            case 2: closeRect.offset(-revealWidth, 0); break;
            case 4: closeRect.offset(0, revealHeight); break;
            default: closeRect.offset(0, -revealHeight); break;
        }
        // A row laid out again while open stays open.
        if (state == 2) {
            open(false);
        }
        dragOffsetXStart = mDragView.getLeft();
        dragOffsetYStart = mDragView.getTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isLocked || mDragView == null || extraDragSpace == null) {
            return super.onInterceptTouchEvent(ev);
        }
        viewDragHelper.processTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // A tap goes on to the children (the drag helper captures the row on every press); a row
        // the finger has moved (the gesture detector's scroll) or a settling row is the layout's.
        return viewDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING || isScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLocked || mDragView == null || extraDragSpace == null) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        viewDragHelper.processTouchEvent(event);
        return true;
    }
}
