/*
 * ExpandableListView that always measures its height with an oversized AT_MOST spec, so it sizes
 * itself to its rows. It can also save which groups are expanded into a Bundle and restore them by
 * group index.
 */
package com.galnevik.android.utils.customviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in MeasureSpec's size bits. With
     * AT_MOST, the list reports the height its rows need rather than a height imposed by the
     * parent.
     */
    private final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST);

    public CustomExpandableListView(final Context context, final AttributeSet attrs) {

        super(context, attrs);
    }

    public void restoreExpandedState(final Bundle savedInstanceState) {
        // The key must match the one used in saveExpandedState. Groups are expanded by position,
        // so this relies on the adapter keeping the same group order as when the state was saved.
        final boolean[] expanded = savedInstanceState.getBooleanArray("EXPANDABLE_STATE");

        if (expanded == null) {
            return;
        }

        for (int i = 0; i < expanded.length; i++) {
            if (expanded[i]) {
                expandGroup(i);
            }
        }
    }

    /**
     * Returns null when no adapter is set, so callers must handle a missing Bundle.
     */
    public Bundle saveExpandedState() {
        if (getExpandableListAdapter() == null) {
            return null;
        }

        int groups = getExpandableListAdapter().getGroupCount();

        final boolean[] expanded = new boolean[groups];

        int i = 0;
        while (i < groups) {
            expanded[i] = isGroupExpanded(i);
            i++;
        }

        Bundle state = new Bundle();
        state.putBooleanArray("EXPANDABLE_STATE", expanded);

        return state;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height spec passed in by the parent is ignored and replaced by the field above.
        super.onMeasure(widthMeasureSpec, this.heightMeasureSpec);
    }

}
