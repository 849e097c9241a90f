/*
 * Continuation that keeps the suspended state of ProductListPageViewModel.dispatchAction for one
 * view model. On resume it stores the result, sets the sign bit of label and calls dispatchAction
 * again with a null second argument.
 */
package app.plp.state;

import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.Result;

public final class ProductListLoadContinuation extends ContinuationImpl {
    public Object savedFirst;
    public Object savedSecond;
    public ProductListPageViewModel savedViewModel;
    public Object result;
    public int label;
    public final ProductListPageViewModel viewModel;

    public ProductListLoadContinuation(ProductListPageViewModel productListPageViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = productListPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object dispatchAction = ProductListPageViewModel.dispatchAction(this.viewModel, null, this);
        // The suspended marker is returned untouched so the resumer knows work is still pending;
        // only a finished value gets wrapped in a Result.
        if (dispatchAction == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return dispatchAction;
        }
        return new Result<>(dispatchAction);
    }
}
