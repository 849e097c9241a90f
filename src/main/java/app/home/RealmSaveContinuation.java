/*
 * Saves the suspended state of HomeRepositoryImpl.getTopMenu, with a second repository reference
 * kept across suspensions. Resuming stores the value in result, sets label's sign bit and
 * re-enters getTopMenu with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RealmSaveContinuation extends ContinuationImpl {
    public Object result;
    public final HomeRepositoryImpl owner;
    public int label;
    public HomeRepositoryImpl repository;

    public RealmSaveContinuation(HomeRepositoryImpl homeRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = homeRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTopMenu(this);
    }
}
