/*
 * Resumption object for AccountTransfer.transfer. On resume it records the input, sets the label's
 * sign bit and calls transfer again with null, null, 0.0 and itself.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountTransfer owner;
    public AccountTransfer  pricer;
    public String code;
    public double amount;
    public String currency;

    public PriceContinuation(AccountTransfer owner, Continuation completion) {
       
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object input) {
        this.result = input;
        // ORing in Integer.MIN_VALUE sets the highest bit while every lower bit of label stays
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.transfer(null, null, 0.0, this);
    }
}
