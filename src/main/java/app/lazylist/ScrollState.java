package app.lazylist;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import states.StateFactory;

public final class ScrollState {

    public final ParcelableSnapshotMutableIntState firstBound;

    public final ParcelableSnapshotMutableIntState secondBound;

    public ScrollState() {
        // Both bounds start at Integer.MAX_VALUE, so any real bound compares lower until one is
        // written.
        this.firstBound = StateFactory.mutableIntStateOf(Integer.MAX_VALUE);
        this.secondBound = StateFactory.mutableIntStateOf(Integer.MAX_VALUE);
    }
}
