/*
 * Edge math behind GravityPagerSnapHelper's snapping for linear RecyclerView layouts. The pager
 * sets reverseLayout at attach time, calls the find methods to choose a target view, then calls
 * the distance methods to work out how far to scroll it. When reverseLayout is set, each distance
 * method delegates to its mirror. One OrientationHelper per axis is created on first request and
 * kept.
 */
package app.di;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap logic for a single gravity; gravity is fixed at Gravity.START, and isReverse is always
 * false.
 */
public final class GravityScrollHelper {
    public OrientationHelper horizontalHelper;
    public final boolean isReverse = false;
    public final int gravity = Gravity.START;
    public boolean reverseLayout = false;
    public OrientationHelper verticalHelper;
    public boolean hasSnapView = false;

    public GravityScrollHelper() {
    }

    /**
     * Returns decorated end minus end-after-padding; for example, an end of 1100 against 1080
     * gives 20. Under reverseLayout it hands off to distanceToEnd with ignoreReverse true.
     */
    public final int distanceToStart(View view, OrientationHelper helper, boolean ignoreReverse) {
        // ignoreReverse keeps the two distance methods from delegating back and forth, so each one
        // hops at most once.
        if (this.reverseLayout && !ignoreReverse) {
            return distanceToEnd(view, helper, true);
        }
        return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    /**
     * Offset of the view from the end, measured against helper.getStartAfterPadding(); mirrors distanceToStart under
     * reverseLayout.
     */
    public final int distanceToEnd(View view, OrientationHelper helper, boolean ignoreReverse) {
        if (this.reverseLayout && !ignoreReverse) {
            return distanceToStart(view, helper, true);
        }
        // For example, a start of 40 with padding 16 gives 24; a view that starts before the
        // padding gives a negative value.
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    /**
     * Snaps toward the last visible item, or the one a row before it. Returns null when there is
     * no visible position or when the first item is fully visible.
     */
    public final View findSnapViewStart(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int position = linearLayoutManager.findLastVisibleItemPosition();
            // One step back covers a whole grid row; plain linear layouts step back by one.
            int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
            // Without an item position there is nothing to snap to.
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            View view = layoutManager.findViewByPosition(position);
            // This is the share of the last visible item that lies inside the total space. For
            // example, total 1000, start 800 and width 300 give 0.67, which is not above 0.7, so
            // the previous item wins.
            float visibleFraction = (float) (this.reverseLayout ? helper.getDecoratedEnd(view) : helper.getTotalSpace() - helper.getDecoratedStart(view)) / helper.getDecoratedMeasurement(view);
            int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // When item 0 is fully visible the list is at its start, and with isReverse false the
            // method falls through to null.
            boolean atEdge = firstPosition == 0;
            if (visibleFraction > 0.7f && !atEdge) {
                return view;
            }
            if (this.isReverse && atEdge) {
                return view;
            }
            if (!atEdge) {
                return layoutManager.findViewByPosition(position - spanCount);
            }
        }
        return null;
    }

    /**
     * Mirrors findSnapViewStart by checking the first visible item. For example, an end of 250 on
     * a width of 300 is 0.83 visible and is chosen; otherwise it steps forward by spanCount. It
     * returns null once the last item is fully visible.
     */
    public final View findSnapViewEnd(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            View view = layoutManager.findViewByPosition(position);
            float visibleFraction = (float) (!this.reverseLayout ? helper.getDecoratedEnd(view) : helper.getTotalSpace() - helper.getDecoratedStart(view)) / helper.getDecoratedMeasurement(view);
            boolean atEdge = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (visibleFraction > 0.7f && !atEdge) {
                return view;
            }
            if (this.isReverse && atEdge) {
                return view;
            }
            if (!atEdge) {
                return layoutManager.findViewByPosition(position + spanCount);
            }
        }
        return null;
    }

    /**
     * Built from the first layoutManager passed in and reused for every later call, whatever
     * manager is given then.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.horizontalHelper == null) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.verticalHelper == null) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return this.verticalHelper;
    }
}
