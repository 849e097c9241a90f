/*
 * Resume frame for RegisterCmrPointsViewModel.submitForm, with slots for two objects, a
 * MutableSharedFlow and an int; invokeSuspend records the value, flags the label and calls
 * submitForm.
 */
package app.myaccount.coroutines;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterCmrPointsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public kotlinx.coroutines.flow.MutableSharedFlow L$2;
    public int I$0;
    public Object result;
    public int label;
    public final RegisterCmrPointsViewModel this$0;
    
    public RegisterCmrPointsContinuation(final RegisterCmrPointsViewModel $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // submitForm gets a null argument here, and its outcome, whether marker or final value, is
        // returned unchanged.
        return this.this$0.submitForm(null, this);
    }
}
