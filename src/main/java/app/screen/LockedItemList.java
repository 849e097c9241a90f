/*
 * Groups an item list, a lock object and a SnapshotState reference, with no methods.
 */
package app.screen;

import runtime.SnapshotState;
import java.util.ArrayList;

public final class LockedItemList {
    
    public final ArrayList items = new ArrayList();
    public Object lock = new Object();
    public SnapshotState snapshot;
}
