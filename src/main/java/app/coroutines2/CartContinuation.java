/*
 * Resumption object for calls into source.a. On resume it saves the input, sets the label's sign
 * bit and calls source.a again with a null first argument and itself.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import i3.s_2;

public final class CartContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final s_2 source;
  

    public CartContinuation(s_2 source, Continuation completion) {
       
        super(completion);
        this.source = source;
    }

    public final Object invokeSuspend(Object input) {
        this.result = input;
        // ORing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // as they were.
        this.label |= Integer.MIN_VALUE;
        return this.source.a(null, this);
    }
}
