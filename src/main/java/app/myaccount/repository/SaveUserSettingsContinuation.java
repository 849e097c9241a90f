/*
 * Tracks a suspended UserAccountRepository.setUserSettings call and has one UserAccountRepository
 * slot. invokeSuspend records the resumed outcome and re-enters setUserSettings on the owning
 * repository.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class SaveUserSettingsContinuation extends ContinuationImpl {
    public UserAccountRepository L$0;
    /**
     * Holds the value or failure the awaited step resumed with, stored before label is touched.
     */
    public Object result;
    public int label;
    public final UserAccountRepository this$0;

    public SaveUserSettingsContinuation(UserAccountRepository userAccountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userAccountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, keeping the low 31 bits (1 becomes -2147483647). setUserSettings
        // gets two nulls plus this object.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.setUserSettings(null, null, this);
    }
}
