/*
 * Tracks a suspended UserAccountRepository.logout call, with slots for a UserAccountRepository, an
 * AppSettingsStore and an AppSettingsManager besides result and label. invokeSuspend stores the
 * resumed outcome, flags label and calls logout with itself.
 */
package app.myaccount.repository;

import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.model.settings.AppSettingsManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class LogoutContinuation extends ContinuationImpl {
    public UserAccountRepository L$0;
    public AppSettingsStore L$1;
    public AppSettingsManager L$2;
    public Object result;
    public int label;
    public final UserAccountRepository this$0;

    public LogoutContinuation(UserAccountRepository userAccountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userAccountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE makes label 2 into -2147483646 and label 0 into -2147483648.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.logout(this);
    }
}
