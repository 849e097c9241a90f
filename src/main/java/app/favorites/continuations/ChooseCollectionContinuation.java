/*
 * Resume frame for ChooseCollectionViewModel.addProductAndReload: each resume records the
 * delivered value, flags the label, and calls that static method with null arguments and this
 * frame.
 */
package app.favorites.continuations;

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.Collection;

public final class ChooseCollectionContinuation extends ContinuationImpl {
    public Collection L$0;
    public Object result;
    public int label;
    public final ChooseCollectionViewModel this$0;
    
    public ChooseCollectionContinuation(final ChooseCollectionViewModel $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the resume point, so label
        // 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return ChooseCollectionViewModel.addProductAndReload(this.this$0, null, null, this);
    }
}
