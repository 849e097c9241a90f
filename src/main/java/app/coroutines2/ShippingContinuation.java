/*
 * Resumption object for TokenRefresh.refreshToken. On resume it stores the input, sets the label's
 * sign bit and calls refreshToken with a null first argument and itself.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShippingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TokenRefresh owner;
    public TokenRefresh  holder;
    public String zipCode;

    public ShippingContinuation(TokenRefresh owner, Continuation completion) {
       
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Only the top bit is added; the remaining bits of label are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshToken(null, this);
    }
}
