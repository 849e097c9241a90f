/*
 * Saves the suspended state of HomeRepositoryImpl.isUpdateRequired. Here label holds the resumed
 * value, result holds the repository and state is the int whose sign bit is set before re-entering
 * isUpdateRequired.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RealmQueryContinuation extends ContinuationImpl {
    public Object label;
    public final HomeRepositoryImpl result;
    public int state;
    public boolean flag;
    public HomeRepositoryImpl repository;

    public RealmQueryContinuation(HomeRepositoryImpl homeRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.result = homeRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.state |= Integer.MIN_VALUE;
        return this.result.isUpdateRequired(this);
    }
}
