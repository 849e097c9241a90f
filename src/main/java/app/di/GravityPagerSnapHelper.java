/*
 * A pager snap helper for RecyclerView that hands all snap math to one GravityScrollHelper.
 * attachToRecyclerView accepts only a plain LinearLayoutManager and records the layout direction
 * on the helper before the base class attaches. After that, findSnapView picks the target view and
 * calculateDistanceToFinalSnap turns it into a scroll offset. The helper's gravity decides which
 * edge functions run, and the reverseLayout flag set at attach time flips them.
 */
package app.di;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class GravityPagerSnapHelper extends PagerSnapHelper {
    public final GravityScrollHelper gravityHelper = new GravityScrollHelper();

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded explicitly; a
        // null recyclerView skips the check and goes straight to the base class.
        if (recyclerView != null && (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || (recyclerView.getLayoutManager() instanceof GridLayoutManager))) {
            throw new IllegalStateException("ND_GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
        }
        GravityScrollHelper gravityScrollHelper = this.gravityHelper;
        gravityScrollHelper.getClass();
        if (recyclerView != null) {
            // Clears any earlier fling listener before super.attachToRecyclerView attaches this helper.
            recyclerView.setOnFlingListener(null);
            // Only relative gravities depend on layout direction; the flag is recomputed on each
            // attach, so re-attaching in left-to-right sets it back to false.
            int gravity = gravityScrollHelper.gravity;
            if (gravity == Gravity.START || gravity == Gravity.END) {
                Configuration configuration = recyclerView.getContext().getResources().getConfiguration();
                // Right-to-left flips start and end for START and END gravity.
                gravityScrollHelper.reverseLayout = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
        }
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        GravityScrollHelper gravityScrollHelper = this.gravityHelper;
        gravityScrollHelper.getClass();
        // The result is {x, y} in pixels, and an axis that cannot scroll keeps 0.
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            int gravity = gravityScrollHelper.gravity;
            // 8388611 is Gravity.START, the helper's fixed gravity, so a horizontal list uses
            // distanceToEnd: decorated start minus start padding. For example, a start of 120 with
            // padding 16 scrolls 104.
            if (gravity == 8388611) {
                distances[0] = gravityScrollHelper.distanceToEnd(view, gravityScrollHelper.getHorizontalHelper(layoutManager), false);
            } else {
                distances[0] = gravityScrollHelper.distanceToStart(view, gravityScrollHelper.getHorizontalHelper(layoutManager), false);
            }
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            int gravity = gravityScrollHelper.gravity;
            // 48 is Gravity.TOP, which never matches the START gravity, so vertical scrolling
            // always measures decorated end minus end-after-padding.
            if (gravity == 48) {
                distances[1] = gravityScrollHelper.distanceToEnd(view, gravityScrollHelper.getVerticalHelper(layoutManager), false);
            } else {
                distances[1] = gravityScrollHelper.distanceToStart(view, gravityScrollHelper.getVerticalHelper(layoutManager), false);
            }
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        GravityScrollHelper gravityScrollHelper = this.gravityHelper;
        gravityScrollHelper.getClass();
        if (layoutManager instanceof LinearLayoutManager) {
            int gravity = gravityScrollHelper.gravity;
            // 48, 80, 8388611 and 8388613 are Gravity TOP, BOTTOM, START and END; any other value
            // yields no snap view.
            if (gravity == 48) {
                snapView = gravityScrollHelper.findSnapViewEnd(layoutManager, gravityScrollHelper.getVerticalHelper(layoutManager));
            } else if (gravity == 80) {
                snapView = gravityScrollHelper.findSnapViewStart(layoutManager, gravityScrollHelper.getVerticalHelper(layoutManager));
            } else if (gravity == 8388611) {
                snapView = gravityScrollHelper.findSnapViewEnd(layoutManager, gravityScrollHelper.getHorizontalHelper(layoutManager));
            } else {
                snapView = gravity == 8388613 ? gravityScrollHelper.findSnapViewStart(layoutManager, gravityScrollHelper.getHorizontalHelper(layoutManager)) : null;
            }
        } else {
            snapView = null;
        }
        // Records whether this lookup found a target, for readers of the shared helper.
        gravityScrollHelper.hasSnapView = snapView != null;
        return snapView;
    }
}
