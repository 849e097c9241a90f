/*
 * Resume frame for AccountDataSource.load; each resume stores the value, sets the label's sign bit
 * and calls load on the data source captured at construction.
 */
package app.myaccount.coroutines;

import datasource.AccountDataSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAccountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public kotlinx.coroutines.flow.FlowCollector L$2;
    public final AccountDataSource this$0;
    
    public LoadAccountContinuation(final AccountDataSource $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // load's return is passed up as is, so the suspension marker keeps the coroutine parked
        // until the next resume.
        return this.this$0.load(null, this);
    }
}
