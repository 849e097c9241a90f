/*
 * A two-argument suspend function that appends each ProductItem's SKU to the skus list given at
 * construction. create hands that same list to every new instance, so all calls add to one shared
 * list in call order, keeping duplicates. The body never suspends and returns Unit.
 */
package app.data.flow;

import java.util.List;

import app.catalog2.ProductItem;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.CoroutineUtils;

public final class SkuCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final List skus;

    public SkuCollector(List skus, Continuation continuation) {
        super(2, continuation);
        this.skus = skus;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SkuCollector skuCollector = new SkuCollector(this.skus, continuation);
        skuCollector.item = obj;
        return skuCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The item must be a ProductItem, because invoke casts it here before create and a wrong
        // type fails at this point.
        return ((SkuCollector) create((ProductItem) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        String sku = ((ProductItem) this.item).getSku();
        this.skus.add(sku);
        return Unit.INSTANCE;
    }
}
