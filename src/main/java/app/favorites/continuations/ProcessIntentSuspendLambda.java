/*
 * Suspend lambda taking one value that logs it and returns Unit without ever suspending. Each
 * invoke builds a fresh instance through create, which stores the value in L$0, and then runs
 * invokeSuspend on that copy.
 */
package app.favorites.continuations;

import app.collections.CollectionDetailAction;
import app.coroutines.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import logging.ErrorLogger;
import logging.LogBuilder;
import text.StringUtils;

public final class ProcessIntentSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    
    public ProcessIntentSuspendLambda(final Continuation $completion) {
        // Arity 2 matches Function2: the value plus the continuation.
        super(2, $completion);
    }
    
    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        final ProcessIntentSuspendLambda processIntentSuspendLambda = new ProcessIntentSuspendLambda(completion);
        processIntentSuspendLambda.L$0 = value;
        return processIntentSuspendLambda;
    }
    
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The receiver itself is never reused, so each call has its own L$0; p2 must be a
        // Continuation or the cast throws ClassCastException.
        return ((ProcessIntentSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineUtils.throwOnFailure($result);
        final Object it = this.L$0;
        final LogBuilder logger = ErrorLogger.logger;
        // The logged name comes from CollectionDetailAction itself, not from the runtime type of
        // it, so it is the same text for every value.
        logger.info(StringUtils.concat("processing intent -> ", Reflection.getOrCreateKotlinClass(CollectionDetailAction.class).getSimpleName()));
        logger.debug("instance:", it);
        return Unit.INSTANCE;
    }
}
