/*
 * Keeps the suspended state of AlternativeRecipientLoader.loadAlternativeRecipient: an Object
 * slot, a Map slot, the latest resumed result and a label. On resume it re-enters that method with
 * itself.
 */
package app.checkout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Map;

import kotlin.jvm.internal.IntCompanionObject;

public final class ResultContinuation extends ContinuationImpl {
    public Object L$0;
    public Map L$1;
    public Object result;
    public int label;
    public final AlternativeRecipientLoader this$0;

    public ResultContinuation(AlternativeRecipientLoader alternativeRecipientLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = alternativeRecipientLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Turns on the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.loadAlternativeRecipient(this);
    }
}
