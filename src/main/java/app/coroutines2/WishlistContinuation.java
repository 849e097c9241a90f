/*
 * Resumption object for PasswordReset.resetPassword. Each resume saves the incoming value, sets
 * the sign bit of label and calls resetPassword with null and itself.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WishlistContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PasswordReset source;
    public PasswordReset  helper;
    public String key;

    public WishlistContinuation(PasswordReset source, Continuation completion) {
       
        super(completion);
        this.source = source;
    }

    public final Object invokeSuspend(Object input) {
        this.result = input;
        // ORing with Integer.MIN_VALUE changes just the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.source.resetPassword(null, this);
    }
}
