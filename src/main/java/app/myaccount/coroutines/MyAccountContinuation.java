/*
 * Resume frame for MyAccountViewModel.withLoading; each resume stores the delivered value, flags
 * the label and calls withLoading on the view model captured at construction.
 */
package app.myaccount.coroutines;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MyAccountContinuation extends ContinuationImpl {
    public MyAccountViewModel L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final MyAccountViewModel this$0;
    
    public MyAccountContinuation(final MyAccountViewModel $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The argument is null on this path, and withLoading's return, whether marker or value,
        // goes straight to the base class.
        return this.this$0.withLoading(null, this);
    }
}
