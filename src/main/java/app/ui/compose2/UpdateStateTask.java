/*
 * A coroutine body that writes a captured string into a captured j1_2 state. create copies the
 * value and state with a new completion, and invoke builds that copy and runs it. invokeSuspend
 * sets the state in one step without ever suspending, then returns Unit.
 */
package app.ui.compose2;

import du.f_2;

import eu.a_2;

import fu.i_2;

import g0.j1_2;

import hx.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateStateTask extends i_2 implements Function2 {
    public final String value;
    public final j1_2 state;

    public UpdateStateTask(String value, j1_2 state, f_2 completion) {
        super(2, completion);
        this.value = value;
        this.state = state;
    }

    @Override
    public final f_2 create(Object obj, f_2 completion) {
        return new UpdateStateTask(this.value, this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateStateTask) create((e0_2) obj, (f_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        u6.m_2.D0(obj);
        int ignored = mu.p_2.u;
        this.state.setValue(this.value);
        return Unit.INSTANCE;
    }
}
