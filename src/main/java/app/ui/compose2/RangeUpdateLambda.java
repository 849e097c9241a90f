/*
 * Turns a single float into a new closed range that keeps one end of the captured range, and
 * passes it to onRangeChange. Variant 0 replaces the start and keeps the end. Any other variant
 * keeps the start and replaces the end.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RangeUpdateLambda extends Lambda implements Function1 {
    public final int variant;
    public final Function1 onRangeChange;
    public final kotlin.ranges.ClosedFloatingPointRange range;

    public RangeUpdateLambda(Function1 onRangeChange, kotlin.ranges.ClosedFloatingPointRange range, int variant) {
        super(1);
        this.variant = variant;
        this.onRangeChange = onRangeChange;
        this.range = range;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                apply(((Number) obj).floatValue());
                return Unit.INSTANCE;
            default:
                apply(((Number) obj).floatValue());
                return Unit.INSTANCE;
        }
    }

    public final void apply(float f) {
        int i = this.variant;
        Function1 function1 = this.onRangeChange;
        kotlin.ranges.ClosedFloatingPointRange range = this.range;
        switch (i) {
            case 0:
                // For range 10..50 and f = 20, variant 0 sends 20..50 and the default sends
                // 10..20. f is not compared with the kept end, so an f past that end gives a range
                // that Kotlin treats as empty.
                float floatValue = ((Number) range.getEndInclusive()).floatValue();
                function1.invoke(kotlin.ranges.RangesKt.rangeTo(f, floatValue));
                return;
            default:
                float floatValue2 = ((Number) range.getStart()).floatValue();
                function1.invoke(kotlin.ranges.RangesKt.rangeTo(floatValue2, f));
                return;
        }
    }
}
