/*
 * Resume frame for CollectionDetailViewModel.executeAction; unlike a plain frame, it wraps a
 * finished result in kotlin.Result before handing it back and passes the suspension marker through
 * untouched.
 */
package app.favorites.continuations;

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionDetailContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final CollectionDetailViewModel this$0;
    
    public CollectionDetailContinuation(final CollectionDetailViewModel $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        final Object executeAction = CollectionDetailViewModel.executeAction(this.this$0, null, this);
        // This check comes before wrapping because a wrapped marker would no longer be recognised
        // as suspension and would complete the caller early.
        if (executeAction == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return executeAction;
        }
        return new Result<>(executeAction);
    }
}
