package app.di;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Snap logic for a single gravity; gravity is fixed at 8388611, the Gravity.START value, and
 * isReverse is always false.
 */
public final class GravityScrollHelper {
    /**
     * Orientation helpers are created lazily on first request and then reused.
     */
    public androidx.recyclerview.widget.s0_2 horizontalHelper;
    public final boolean isReverse = false;
    public final int gravity = 8388611;
    /**
     * Set from the layout direction by GravityPagerSnapHelper when it is attached.
     */
    public boolean reverseLayout = false;
    public androidx.recyclerview.widget.t0_2 verticalHelper;
    public boolean hasSnapView = false;

    public GravityScrollHelper() {
        new androidx.recyclerview.widget.a0_2(2, this);
    }

    /**
     * Offset of the view's edge from the start padding; with reverseLayout it returns
     * distanceToEnd instead.
     */
    public final int distanceToStart(View view, androidx.recyclerview.widget.u0_2 helper, boolean ignoreReverse) {
        if (this.reverseLayout && !ignoreReverse) {
            // Passing true stops the two methods from calling each other forever.
            return distanceToEnd(view, helper, true);
        }
        return helper.b(view) - helper.g();
    }

    /**
     * Offset of the view from the end, measured against helper.k(); mirrors distanceToStart under
     * reverseLayout.
     */
    public final int distanceToEnd(View view, androidx.recyclerview.widget.u0_2 helper, boolean ignoreReverse) {
        if (this.reverseLayout && !ignoreReverse) {
            return distanceToStart(view, helper, true);
        }
        return helper.e(view) - helper.k();
    }

    /**
     * Chooses which view to snap to at the start edge; returns null when nothing fits or the list
     * is already at its first item.
     */
    public final View findSnapViewStart(androidx.recyclerview.widget.p1_2 layoutManager, androidx.recyclerview.widget.u0_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int position = linearLayoutManager.R0();
            int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).F : 1;
            // -1 means no item position was found, so there is nothing to snap to.
            if (position == -1) {
                return null;
            }
            View view = layoutManager.r(position);
            // Fraction of the view still visible, e.g. 70 of 100 px gives 0.7, which does not pass
            // the 0.7 threshold.
            float visibleFraction = (float) (this.reverseLayout ? helper.b(view) : helper.l() - helper.e(view)) / helper.c(view);
            View firstVisible = linearLayoutManager.T0(0, linearLayoutManager.x(), true, false);
            int firstPosition = firstVisible != null ? androidx.recyclerview.widget.p1_2.I(firstVisible) : -1;
            boolean atEdge = firstPosition == 0;
            // Keeps the current view when more than 70% of it shows and the list is not at its
            // edge.
            if (visibleFraction > 0.7f && !atEdge) {
                return view;
            }
            if (this.isReverse && atEdge) {
                return view;
            }
            if (!atEdge) {
                // Otherwise steps back one row, spanCount items, so grids move by a whole row.
                return layoutManager.r(position - spanCount);
            }
        }
        return null;
    }

    /**
     * Mirror of findSnapViewStart for the end edge; atEdge here means the last adapter item is
     * fully shown.
     */
    public final View findSnapViewEnd(androidx.recyclerview.widget.p1_2 layoutManager, androidx.recyclerview.widget.u0_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int position = linearLayoutManager.P0();
            int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).F : 1;
            if (position == -1) {
                return null;
            }
            View view = layoutManager.r(position);
            float visibleFraction = (float) (!this.reverseLayout ? helper.b(view) : helper.l() - helper.e(view)) / helper.c(view);
            boolean atEdge = linearLayoutManager.Q0() == layoutManager.B() - 1;
            if (visibleFraction > 0.7f && !atEdge) {
                return view;
            }
            if (this.isReverse && atEdge) {
                return view;
            }
            if (!atEdge) {
                // Steps forward one row of spanCount items.
                return layoutManager.r(position + spanCount);
            }
        }
        return null;
    }

    /**
     * Builds the horizontal helper once; later calls return the same helper even if a different
     * layoutManager is passed.
     */
    public final androidx.recyclerview.widget.u0_2 getHorizontalHelper(androidx.recyclerview.widget.p1_2 layoutManager) {
        if (this.horizontalHelper == null) {
            this.horizontalHelper = new androidx.recyclerview.widget.s0_2(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final androidx.recyclerview.widget.u0_2 getVerticalHelper(androidx.recyclerview.widget.p1_2 layoutManager) {
        if (this.verticalHelper == null) {
            this.verticalHelper = new androidx.recyclerview.widget.t0_2(layoutManager);
        }
        return this.verticalHelper;
    }
}
