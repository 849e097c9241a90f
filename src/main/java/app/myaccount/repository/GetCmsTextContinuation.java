/*
 * Keeps a suspended MenuRepository.getCmsText call with only result and label, and re-enters
 * getCmsText on each resume.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class GetCmsTextContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MenuRepository this$0;

    public GetCmsTextContinuation(MenuRepository menuRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = menuRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation.
        return this.this$0.getCmsText(null, this);
    }
}
