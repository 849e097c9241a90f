/*
 * Reports a scroll position as one float. Variant 0 reads a ToggleState's first visible index and
 * scroll offset, and any other variant reads a PagerState's current page and offset. a() adds the
 * offset divided by 100000 to that whole number.
 */
package app.lazylist;

import androidx.compose.foundation.lazy.layout.g0_2;

import app.runtime.support.StateHolder;

import lambdas.ProgressSource;

import pager.PagerState;

public final class ProgressFraction implements g0_2 {

    public final int variant;
    public final ProgressSource $state;
    public final boolean $reverseLayout;

    public ProgressFraction(ProgressSource progressSource, boolean reverseLayout, int variant) {
        this.variant = variant;
        this.$state = progressSource;
        this.$reverseLayout = reverseLayout;
    }

    @Override
    public final float a() {
        int offset;
        float position;
        ProgressSource progressSource = this.$state;
        // The source must match the variant or the cast throws; a PagerState at page 3 with offset
        // 250 yields 3.0025, and an offset of 100000 alone adds 1.
        if (this.variant != 0) {
            PagerState pagerState = (PagerState) progressSource;
            position = pagerState.currentPage();
            offset = pagerState.scrollPosition.offsetState.getIntValue();
        } else {
            ToggleState toggleState = (ToggleState) progressSource;
            position = toggleState.firstVisibleIndex();
            offset = ((StateHolder) toggleState.scrollPosition.scrollOffsetState).getIntValue();
        }
        // whole position plus the pixel offset scaled down into the fractional part
        return offset / 100000.0F + position;
    }
}
