/*
 * Resume frame for MyAccountStateCollector.emit, with five object slots, a CmrPoints slot and an
 * int; invokeSuspend records the delivered value, flags the label and calls emit.
 */
package app.myaccount.coroutines;

import account.model.CmrPoints;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAccountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public CmrPoints L$5;
    public int I$0;
    public final MyAccountStateCollector this$0;
    
    public SyncAccountContinuation(final MyAccountStateCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // emit gets a null value and this frame, and its return goes to the base class unchanged.
        return this.this$0.emit(null, this);
    }
}
