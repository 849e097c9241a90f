/*
 * Saves the suspended state of HomeRepositoryImpl.requestInAppUpdate, keeping a repository, a
 * count and a flag across suspensions. Resuming stores the value in result, sets the sign bit of
 * state and re-enters requestInAppUpdate.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RealmUpdateContinuation extends ContinuationImpl {
    public final HomeRepositoryImpl owner;
    public Object result;
    public HomeRepositoryImpl repository;
    public int state;
    public int count;
    public boolean flag;

    public RealmUpdateContinuation(HomeRepositoryImpl homeRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = homeRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.requestInAppUpdate(this);
    }
}
