/*
 * Saves the suspended state of NotificationFlowCollector.emit, including an index, the flow
 * collector and two values. invokeSuspend stores the result, sets label's sign bit as a resume
 * flag and re-enters emit with this object and a null value.
 */
package app.notification.settings;

public final class PricingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int index;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public Object saved1;
    public Object saved2;
    public int label;
    public Object result;
    public final NotificationFlowCollector owner;

    public PricingContinuation(NotificationFlowCollector notificationFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = notificationFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
