/*
 * Tracks a suspended UserAccountRepository.getProfile call and has a UserAccountRepository slot
 * and a NavigationEntryHelper slot. Resuming stores the outcome and calls getProfile again with
 * itself.
 */
package app.myaccount.repository;

import app.mapping.NavigationEntryHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class GetProfileContinuation extends ContinuationImpl {
    public UserAccountRepository L$0;
    public NavigationEntryHelper L$1;
    public Object result;
    public int label;
    public final UserAccountRepository this$0;

    public GetProfileContinuation(UserAccountRepository userAccountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userAccountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.getProfile(this);
    }
}
