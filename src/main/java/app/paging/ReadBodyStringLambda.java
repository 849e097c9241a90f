package app.paging;

import du.f_2;

import eu.a_2;

import fu.i_2;

import hx.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import u6.m_2;

/**
 * Two-argument suspend lambda that reads the whole response body as a string; create() builds a
 * fresh copy per call so each invocation gets its own continuation.
 */
public final class ReadBodyStringLambda extends i_2 implements Function2 {
    public final ResponseBody body;

    public ReadBodyStringLambda(ResponseBody responseBody, f_2 continuation) {
        super(2, continuation);
        this.body = responseBody;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new ReadBodyStringLambda(this.body, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadBodyStringLambda) create((e0_2) obj, (f_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // string() reads the body to the end, so it can be consumed only once per body.
        try {
            a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
            m_2.D0(obj);
            return this.body.string();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as the IOException of string()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
