/*
 * Comparator over MeasuredItems like IndexComparator, but it reads the lookup from the owning
 * AdLoader's context field on every call instead of capturing it. A later change to that field
 * therefore applies to the next comparison. label 0 sorts by ascending looked-up value; any other
 * label swaps operands to reverse it.
 */
package app.lazylist;

import androidx.compose.foundation.lazy.layout.u_2;

import java.util.Comparator;

import app.comparison.ComparatorUtilsKt;

public final class KeyComparator implements Comparator {
    public final AdLoader this$0;
    public final int label;

    public KeyComparator(AdLoader adLoader, int label) {
        this.label = label;
        this.this$0 = adLoader;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // context must hold a u_2 whenever compare runs, or the cast throws ClassCastException.
        switch (this.label) {
            case 0: {
                MeasuredItem first = (MeasuredItem) obj;
                Integer firstIndex = ((u_2) this.this$0.context).b(first.key);
                MeasuredItem second = (MeasuredItem) obj2;
                return ComparatorUtilsKt.compareNullable(firstIndex, ((u_2) this.this$0.context).b(second.key));
            }
            default: {
                MeasuredItem first = (MeasuredItem) obj2;
                Integer firstIndex = ((u_2) this.this$0.context).b(first.key);
                MeasuredItem second = (MeasuredItem) obj;
                return ComparatorUtilsKt.compareNullable(firstIndex, ((u_2) this.this$0.context).b(second.key));
            }
        }
    }
}
