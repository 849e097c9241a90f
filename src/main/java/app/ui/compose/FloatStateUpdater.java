/*
 * Coroutine body that sets the captured float state to 1f and returns Unit without ever
 * suspending.
 */
package app.ui.compose;

import g0.j1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatStateUpdater extends fu.i_2 implements Function2 {
    public final j1_2 floatState;

    public FloatStateUpdater(j1_2 state, du.f_2 continuation) {
        super(2, continuation);
        this.floatState = state;
    }

    @Override
    public final du.f_2 create(Object value, du.f_2 completion) {
        // Each launch gets a fresh instance that shares the same state object. The value argument
        // is ignored.
        return new FloatStateUpdater(this.floatState, completion);
    }

    @Override
    public final Object invoke(Object param, Object second) {
        // Casts its arguments to hx.e0_2 and du.f_2, builds a new instance and runs it with Unit.
        return ((FloatStateUpdater) create((hx.e0_2) param, (du.f_2) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param) {
        eu.a_2 suspended = eu.a_2.COROUTINE_SUSPENDED;
        u6.m_2.D0(param);
        this.floatState.setValue(Float.valueOf(1f));
        return Unit.INSTANCE;
    }

}
