package app.data.flow;

import app.plp.state.FavoriteResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for emit; it keeps the handler and a FavoriteResult across a suspension.
 */
public final class ItemContinuation extends ContinuationImpl {

    public final ProductActionHandler owner;
    public Object result;
    public ProductActionHandler repository;
    public FavoriteResult item;
    public int label;
    public ItemContinuation(ProductActionHandler productActionHandler, Continuation continuation) {
        super(continuation);
        this.owner = productActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags a resumption of emit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
