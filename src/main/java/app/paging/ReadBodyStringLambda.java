/*
 * Suspend lambda that reads a whole OkHttp response body into a String. invoke builds a fresh copy
 * through create and runs it at once. Every copy from create shares the same body, and string()
 * consumes and closes that body, so only one run can read it.
 */
package app.paging;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import kotlin.ResultKt;

public final class ReadBodyStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResponseBody body;

    public ReadBodyStringLambda(ResponseBody responseBody, Continuation continuation) {
        super(2, continuation);
        this.body = responseBody;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadBodyStringLambda(this.body, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadBodyStringLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed resume result is rethrown before the body is touched.
            ResultKt.throwOnFailure(obj);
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
