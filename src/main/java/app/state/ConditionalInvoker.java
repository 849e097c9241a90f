/*
 * Collects Boolean values from a flow and runs a callback only when the value is false. The two
 * flags are fixed at construction, and both must also line up.
 */
package app.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

public final class ConditionalInvoker implements FlowCollector {
    public final boolean $wasVisible;
    public final boolean $isActive;
    public final Function0 $onReady;

    public ConditionalInvoker(boolean wasVisible, boolean isActive, Function0 onReady) {
        this.$wasVisible = wasVisible;
        this.$isActive = isActive;
        this.$onReady = onReady;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        boolean wasVisible = this.$wasVisible;
        // For example, emitting false with wasVisible false and isActive true runs onReady, while
        // emitting true never does. A value that is not a Boolean fails the cast.
        if (!booleanValue && !wasVisible && this.$isActive) {
            this.$onReady.invoke();
        }
        return Unit.INSTANCE;
    }
}
