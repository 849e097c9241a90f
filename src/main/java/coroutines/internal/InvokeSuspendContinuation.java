/*
 * Continuation for a suspending function. Each resume stores the incoming value in result, sets
 * the top bit of label, and calls the stored function again with null and this object.
 */
package coroutines.internal;

import du.f_2;

import fu.c_2;

import i3.s_2;

public final class InvokeSuspendContinuation extends c_2 {

    public final s_2 function;
    public Object result;
    public int label;

    public InvokeSuspendContinuation(s_2 function, f_2 completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the function.
        this.label |= Integer.MIN_VALUE;
        return this.function.a(null, this);
    }

}
