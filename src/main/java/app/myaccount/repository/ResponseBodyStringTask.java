package app.myaccount.repository;

import du.f_2;
import eu.a_2;
import fu.i_2;
import u6.m_2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

public final class ResponseBodyStringTask extends i_2 implements Function2 {
    public final ResponseBody $body;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance through create and runs it at once with Unit as the resume
        // value. The scope argument is not kept.
        return ((ResponseBodyStringTask) create(coroutineScope, (f_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ResponseBodyStringTask(ResponseBody responseBody, f_2 continuation) {
        super(2, continuation);
        this.$body = responseBody;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        // Every instance built here shares the same body, which OkHttp allows to be read only
        // once.
        return new ResponseBodyStringTask(this.$body, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        m_2.D0(obj);
        try {
            // string() reads the whole body into memory and closes it.
            return this.$body.string();
        } catch (IOException e) {
            // The IOException leaves unwrapped, so callers see its original type.
            throw sneakyThrow(e);
        }
    }

    // Lets the checked exception escape invokeSuspend, which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
