/*
 * Base for read-only iterators over an array window. hasNext compares index to size, and remove
 * always throws UnsupportedOperationException.
 */
package collections;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ArrayIterator implements Iterator, KMappedMarker {
    public Object[] array = EmptyArrays.INSTANCE.empty;
    public int index;
    public int size;

    public final boolean hasNext() {
        return this.index < this.size;
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
