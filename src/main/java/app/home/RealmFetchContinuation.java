/*
 * Saves the suspended state of HomeRepositoryImpl.updateReminderCounters and keeps a
 * RateAppReminder in realmItem across suspensions. Resuming stores the value in result, sets
 * label's sign bit and re-enters updateReminderCounters with this frame.
 */
package app.home;

import com.galnevik.android.model.realm.RateAppReminder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RealmFetchContinuation extends ContinuationImpl {

    public Object result;
    public final HomeRepositoryImpl owner;
    public int label;
    public RateAppReminder realmItem;

    public RealmFetchContinuation(HomeRepositoryImpl homeRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = homeRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj2) {
        this.result = obj2;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateReminderCounters(this);
    }
}
