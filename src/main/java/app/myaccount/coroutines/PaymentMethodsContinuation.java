/*
 * Resume frame for the static PaymentMethodsViewModel.withLoading. A finished value is boxed into
 * kotlin.Result through reflection before being returned, while the suspension marker is returned
 * bare.
 */
package app.myaccount.coroutines;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentMethodsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final PaymentMethodsViewModel this$0;
    
    public PaymentMethodsContinuation(final PaymentMethodsViewModel $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        final Object withLoading = PaymentMethodsViewModel.withLoading(this.this$0, null, this);
        // The marker is checked first because boxing it would hide the suspension from the base
        // class.
        if (withLoading == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withLoading;
        }
        return boxResult(withLoading);
    }

    /**
     * Looks up Result's static box-impl method on every call and invokes it with no receiver. A
     * missing method, an access failure or an exception thrown inside it all surface as
     * IllegalStateException with the cause attached.
     */
    private static Object boxResult(final Object value) {
        try {
            return Result.class.getMethod("box-impl", Object.class).invoke(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
