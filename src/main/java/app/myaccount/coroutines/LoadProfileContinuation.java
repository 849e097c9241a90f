/*
 * Resume frame for AccountDataSource.load with one object slot and one flow-collector slot;
 * invokeSuspend records the value, marks the label and calls load on the captured data source.
 */
package app.myaccount.coroutines;

import datasource.AccountDataSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public final AccountDataSource this$0;
    
    public LoadProfileContinuation(final AccountDataSource $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit changes: label 2 becomes -2147483646 with its low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
