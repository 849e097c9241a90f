/*
 * Resumption object for SettingsFetch.fetchSettings. Each resume stores the incoming value, sets
 * the top bit of label and re-enters fetchSettings with this same object.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsFetch source;
    public SettingsFetch  helper;

    public CatalogContinuation(SettingsFetch source, Continuation completion) {
       
        super(completion);
        this.source = source;
    }

    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Only the sign bit changes; the lower bits of label keep their value across the resume.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchSettings(this);
    }
}
