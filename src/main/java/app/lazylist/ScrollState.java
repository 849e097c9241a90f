/*
 * Holds two observable int bounds as snapshot state; both start at Integer.MAX_VALUE and keep that
 * value until written, so earlier readers see it.
 */
package app.lazylist;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import androidx.compose.runtime.SnapshotIntStateKt;

public final class ScrollState {

    public final ParcelableSnapshotMutableIntState firstBound;

    public final ParcelableSnapshotMutableIntState secondBound;

    public ScrollState() {
        this.firstBound = (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(Integer.MAX_VALUE);
        this.secondBound = (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(Integer.MAX_VALUE);
    }
}
