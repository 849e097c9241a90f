/*
 * Resume frame for the static EditAddressViewModel.runWithErrorLogging. It passes the view model
 * captured at construction as the first argument and wraps a finished value in kotlin.Result.
 */
package app.myaccount.coroutines;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditAddressContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final EditAddressViewModel this$0;
    
    public EditAddressContinuation(final EditAddressViewModel $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        final Object runWithErrorLogging = EditAddressViewModel.runWithErrorLogging(this.this$0, null, this);
        // This is an identity comparison with the library's suspension singleton; only a different
        // object counts as a finished value and gets wrapped.
        if (runWithErrorLogging == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runWithErrorLogging;
        }
        return new Result<>(runWithErrorLogging);
    }
}
