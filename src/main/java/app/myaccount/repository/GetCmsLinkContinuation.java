/*
 * Holds a suspended MenuRepository.getCmsLink call with three slots: two MenuRepository and one
 * String. invokeSuspend stores the resumed outcome, flags label and re-enters getCmsLink.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class GetCmsLinkContinuation extends ContinuationImpl {
    public MenuRepository L$0;
    public String L$1;
    public MenuRepository L$2;
    public Object result;
    public int label;
    public final MenuRepository this$0;

    public GetCmsLinkContinuation(MenuRepository menuRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = menuRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // The first argument is null, and everything else rides on this object.
        return this.this$0.getCmsLink(null, this);
    }
}
