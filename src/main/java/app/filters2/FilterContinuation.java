/*
 * Acts as the resumption frame for FilterSortingCollector.emit: invokeSuspend saves the result,
 * sets the sign bit of labelBits, then calls emit again with a null value and itself as the
 * continuation. The remaining fields give emit room to keep state across a suspension.
 */
package app.filters2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilterContinuation extends ContinuationImpl {


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed so the suspended call reuses it
        labelBits = labelBits | 0x80000000;
        return owner.emit(null, this);
    }

    public final FilterSortingCollector owner;

    public Object result;

    public int labelBits;

    public FlowCollector flow;

    public FilterSortingCollector inner;

    public FilterContinuation(FilterSortingCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
