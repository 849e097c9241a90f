/*
 * Reads an OkHttp ResponseBody into a String as a suspend lambda that takes two arguments. invoke
 * makes a copy through create, bound to the given continuation, then runs the body once with Unit
 * as the resumed value.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

public final class ErrorBodyReaderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResponseBody $body;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ErrorBodyReaderContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ErrorBodyReaderContinuation(ResponseBody responseBody, Continuation continuation) {
        super(2, continuation);
        this.$body = responseBody;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming scope object is ignored, and the copy shares the same ResponseBody.
        return new ErrorBodyReaderContinuation(this.$body, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resumed value is thrown here, before the body is touched.
        ResultKt.throwOnFailure(obj);
        try {
            // string() buffers the entire body in memory, and a response body can be consumed only
            // once.
            return this.$body.string();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Lets the checked exception escape invokeSuspend, which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
