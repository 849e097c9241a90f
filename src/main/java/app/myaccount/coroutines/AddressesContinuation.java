/*
 * Resume frame for AddressesViewModel.checkOtpAndSetDefault. It calls that method with a null
 * argument, returns the suspension marker as is, and wraps any finished value in kotlin.Result for
 * the caller.
 */
package app.myaccount.coroutines;

import com.galnevik.android.modules.myaccount.domain.entities.Address;
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddressesContinuation extends ContinuationImpl {
    public Object L$0;
    public Address L$1;
    public AddressesViewModel L$2;
    public Object result;
    public int label;
    public final AddressesViewModel this$0;
    
    public AddressesContinuation(final AddressesViewModel $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object value) {
        this.result = value;
        // Only the sign bit is set and the low bits are kept, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        final Object checkOtpAndSetDefault = this.this$0.checkOtpAndSetDefault(null, this);
        // The marker must skip wrapping; otherwise the base class would treat it as a finished
        // Result.
        if (checkOtpAndSetDefault == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return checkOtpAndSetDefault;
        }
        return new Result<>(checkOtpAndSetDefault);
    }
}
