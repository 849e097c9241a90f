/*
 * Comparator over MeasuredItems that ranks each item by what $indexMap.b returns for its key and
 * compares those values through compareNullable. label 0 sorts ascending; any other label swaps
 * the operands to sort descending.
 */
package app.lazylist;

import java.util.Comparator;

import app.comparison.ComparatorUtilsKt;

public final class IndexComparator implements Comparator {
    public final androidx.compose.foundation.lazy.layout.u_2 $indexMap;
    public final int label;

    public IndexComparator(androidx.compose.foundation.lazy.layout.u_2 indexMap, int label) {
        this.label = label;
        this.$indexMap = indexMap;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                return ComparatorUtilsKt.compareNullable(this.$indexMap.b(((MeasuredItem) obj).key), this.$indexMap.b(((MeasuredItem) obj2).key));
            default:
                return ComparatorUtilsKt.compareNullable(this.$indexMap.b(((MeasuredItem) obj2).key), this.$indexMap.b(((MeasuredItem) obj).key));
        }
    }
}
