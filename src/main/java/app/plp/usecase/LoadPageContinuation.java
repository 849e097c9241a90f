/*
 * A resumption record for LoadPageUseCase.execute that stores the resumed result and calls execute
 * again with this object. Besides result and label, it carries a flag, page content and a page
 * key, which the constructor leaves at their defaults.
 */
package app.plp.usecase;

import com.galnevik.android.modules.plp.domain.entities.Action$PageContent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public boolean flag;
    public Action$PageContent pageContent;
    public String pageKey;
    public Object result;
    public int label;
    public final LoadPageUseCase owner;

    public LoadPageContinuation(LoadPageUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Only this continuation carries state back into execute; the other arguments are
        // placeholders.
        return this.owner.execute(null, false, null, this);
    }
}
