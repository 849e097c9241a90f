package app.myaccount.repository;

import app.navigation.NavigationEntryHelper;
import du.f_2;
import fu.c_2;

import kotlin.jvm.internal.IntCompanionObject;

public final class GetProfileContinuation extends c_2 {
    public UserAccountRepository L$0;
    public NavigationEntryHelper L$1;
    public Object result;
    public int label;
    public final UserAccountRepository this$0;

    public GetProfileContinuation(UserAccountRepository userAccountRepository, f_2 continuation) {
        super(continuation);
        this.this$0 = userAccountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit and keeps its low 31 bits (1 becomes -2147483647), then re-enters
        // getProfile. This object is its only argument.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.getProfile(this);
    }
}
