package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import draghelper.DragCallback;

import helpers.ComposeLambdas;

import java.lang.ref.Reference;

public final class BottomSheetDragCallback extends DragCallback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        // Returning the current left pins the horizontal position, so a drag moves the sheet only
        // up and down.
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // Clamps top using z() and a bound that is N when D is set and B otherwise.
        // getViewVerticalDragRange returns that same bound.
        return ComposeLambdas.clamp(top, bottomSheetBehavior.z(), bottomSheetBehavior.D ? bottomSheetBehavior.N : bottomSheetBehavior.B);
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.D) {
            return bottomSheetBehavior.N;
        }
        return bottomSheetBehavior.B;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // Only drag state 1 is acted on, and only when the behavior's F flag is set; then E(1) is
        // called.
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.F) {
                bottomSheetBehavior.E(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        // The new top is passed to v. The left position and both deltas are ignored.
        this.behavior.v(top);
    }

    // Picks the settle state (3, 4, 5 or 6) and offset from the release velocity and position.
    @Override
    public final void onViewReleased(View view, float xvel, float yvel) {
        // Starts at 6, and every branch that chooses another state overwrites it. Branches that
        // set only targetOffset all use z, so they settle in state 6 at offset z.
        int targetState = 6;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int targetOffset;
        if (!(yvel < 0.0f)) {
            // The hide path needs D and a true H(view, yvel). A fast downward fling, with yvel
            // above 500 and larger than the absolute value of xvel, goes straight to N in state 5.
            // Otherwise the sheet hides only if top is past the midpoint of z() and N. For
            // example, with z() at 100 and N at 1000, the midpoint is 550: top 600 hides and top
            // 500 does not.
            if (bottomSheetBehavior.D && bottomSheetBehavior.H(view, yvel)) {
                if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > 500.0f)) {
                    int top = view.getTop();
                    int hiddenOffset = bottomSheetBehavior.N;
                    if (!(top > (bottomSheetBehavior.z() + hiddenOffset) / 2)) {
                        // When not hidden, a set b goes to y in state 3. Otherwise the nearer of
                        // z() and z wins, giving state 3 for z() and state 6 for z.
                        if (bottomSheetBehavior.b) {
                            targetOffset = bottomSheetBehavior.y;
                            targetState = 3;
                        } else if (Math.abs(view.getTop() - bottomSheetBehavior.z()) < Math.abs(view.getTop() - bottomSheetBehavior.z)) {
                            targetOffset = bottomSheetBehavior.z();
                            targetState = 3;
                        } else {
                            targetOffset = bottomSheetBehavior.z;
                        }
                    } else {
                        targetOffset = bottomSheetBehavior.N;
                        targetState = 5;
                    }
                } else {
                    targetOffset = bottomSheetBehavior.N;
                    targetState = 5;
                }
            } else if (yvel != 0.0f && !(Math.abs(xvel) > Math.abs(yvel))) {
                if (bottomSheetBehavior.b) {
                    targetOffset = bottomSheetBehavior.B;
                    targetState = 4;
                } else {
                    int top = view.getTop();
                    if (Math.abs(top - bottomSheetBehavior.z) < Math.abs(top - bottomSheetBehavior.B)) {
                        targetOffset = bottomSheetBehavior.z;
                    } else {
                        targetOffset = bottomSheetBehavior.B;
                        targetState = 4;
                    }
                }
            } else {
                // With no usable velocity, the resting offset is chosen from top alone. Example
                // with b unset, z at 400 and B at 800: top 500 is 100 from z and 300 from B, so
                // the sheet settles at z in state 6.
                int top = view.getTop();
                if (bottomSheetBehavior.b) {
                    if (Math.abs(top - bottomSheetBehavior.y) < Math.abs(top - bottomSheetBehavior.B)) {
                        targetOffset = bottomSheetBehavior.y;
                        targetState = 3;
                    } else {
                        targetOffset = bottomSheetBehavior.B;
                        targetState = 4;
                    }
                } else {
                    int midOffset = bottomSheetBehavior.z;
                    if (top < midOffset) {
                        if (top < Math.abs(top - bottomSheetBehavior.B)) {
                            targetOffset = bottomSheetBehavior.z();
                            targetState = 3;
                        } else {
                            targetOffset = bottomSheetBehavior.z;
                        }
                    } else if (Math.abs(top - midOffset) < Math.abs(top - bottomSheetBehavior.B)) {
                        targetOffset = bottomSheetBehavior.z;
                    } else {
                        targetOffset = bottomSheetBehavior.B;
                        targetState = 4;
                    }
                }
            }
        } else if (bottomSheetBehavior.b) {
            targetOffset = bottomSheetBehavior.y;
            targetState = 3;
        } else {
            int top = view.getTop();
            System.currentTimeMillis();
            targetOffset = bottomSheetBehavior.z;
            if (top <= targetOffset) {
                targetOffset = bottomSheetBehavior.z();
                targetState = 3;
            }
        }
        bottomSheetBehavior.I(view, targetState, targetOffset, true);
    }

    /**
     * Capture is refused while G is 1 or U is set. When G is 3 and the pointer matches S, a child
     * referenced by P that can still scroll up keeps the gesture. In every other case the view is
     * captured only if it is the view that O refers to.
     */
    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        View scrollingChild;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.G;
        if (state == 1 || bottomSheetBehavior.U) {
            return false;
        }
        if (state == 3 && bottomSheetBehavior.S == pointerId) {
            Reference reference = bottomSheetBehavior.P;
            if (reference != null) {
                scrollingChild = (View) reference.get();
            } else {
                scrollingChild = null;
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        System.currentTimeMillis();
        Reference reference2 = this.behavior.O;
        return reference2 != null && reference2.get() == view;
    }
}
