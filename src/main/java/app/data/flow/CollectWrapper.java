/*
 * A Flow that collects its delegate through an OffsetFlowCollector wrapped around the caller's
 * collector, built with size and 0. If the delegate returns the suspension marker it is passed
 * straight up so the caller suspends; otherwise Unit is returned.
 */
package app.data.flow;



import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectWrapper implements Flow {
    public final int size;
    public final Flow delegate;

    public CollectWrapper(Flow flowSource, int i) {
        this.delegate = flowSource;
        this.size = i;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new wrapper is built on every collect call, so each collection starts from the same
        // size and 0.
        OffsetFlowCollector offsetFlowCollector = new OffsetFlowCollector(flowCollector, this.size, 0);
        Object collect = this.delegate.collect(offsetFlowCollector, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
