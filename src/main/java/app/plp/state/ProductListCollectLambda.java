/*
 * Suspend lambda of two arguments that turns a ProductListState into a BlockFlow wrapping an
 * ObserveStateLambda, which pairs the captured block with that state. create makes a fresh copy
 * per call and stores the incoming argument in value, and invoke runs invokeSuspend on that copy.
 */
package app.plp.state;

import continuations.SuspendLambda;
import coroutines.Continuation;
import flows.BlockFlow;
import functions.Function3;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutines.CoroutineUtils;

public final class ProductListCollectLambda extends SuspendLambda implements Function2 {
    public final Function3 block;
    public Object value;

    public ProductListCollectLambda(Function3 function3, Continuation continuation) {
        super(2, continuation);
        this.block = function3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProductListCollectLambda productListCollectLambda = new ProductListCollectLambda(this.block, continuation);
        // Keeping the argument on the copy, not on this instance, stops separate invocations from
        // sharing value.
        productListCollectLambda.value = obj;
        return productListCollectLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProductListCollectLambda) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        Object capturedValue = this.value;
        // The cast requires value to be a ProductListState; any other argument throws
        // ClassCastException here.
        ObserveStateLambda observeStateLambda = new ObserveStateLambda(this.block, (ProductListState) capturedValue);
        return new BlockFlow(observeStateLambda);
    }
}
