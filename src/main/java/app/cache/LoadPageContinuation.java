/*
 * Continuation state for CoroutineUtils.loadPage; resuming stores the result, sets the top bit of
 * label and re-enters loadPage with this object.
 */
package app.cache;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.CoroutineUtils;

public final class LoadPageContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * key and context are carried alongside result and label; nothing in this class writes them.
     */
    public String key;
    public Context context;

    public LoadPageContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both explicit arguments are null; this continuation is the only state handed back to
        // loadPage.
        return CoroutineUtils.loadPage(null, null, this);
    }
}
