/*
 * Holds the state of a suspended CardTokenizer.tokenizeCard call, with one CardTypeMappings slot.
 * invokeSuspend saves the resumed outcome, sets label's sign bit and re-enters tokenizeCard.
 */
package app.myaccount.repository;

import mappings.CardTypeMappings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class TokenizeCardContinuation extends ContinuationImpl {
    public CardTypeMappings L$0;
    public Object result;
    public int label;
    public final CardTokenizer this$0;

    public TokenizeCardContinuation(CardTokenizer cardTokenizer, Continuation continuation) {
        super(continuation);
        this.this$0 = cardTokenizer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // Passes three null arguments, then this object as the continuation.
        return this.this$0.tokenizeCard(null, null, null, this);
    }
}
