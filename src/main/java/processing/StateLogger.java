/*
 * Coroutine callback that logs each value it receives. It writes an error-level line naming the
 * ProcessingState class, then a debug line containing the value. invoke creates a fresh instance
 * holding the value and runs the body straight away, which never suspends and returns Unit.
 */
package processing;

import go.ProcessingState;

import kotlin.coroutines.Continuation;

import app.coroutines.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

import reflect.ClassRefs;

import util.StringUtils;

public final class StateLogger extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object input;

	public StateLogger(Continuation continuation) {
		super(2,continuation);
	}

	public final Object invoke(Object value,Object continuation) {
		return ((StateLogger)create(value,(Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}

	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		Object instance = input;
		Timber.Tree errorLogger = Timber.Forest;
		// Logs the simple name of the declared ProcessingState class, not the runtime class of the
		// input, so the line reads the same for every value.
		errorLogger.e(StringUtils.concat("processing state -> ",ClassRefs.classOf(ProcessingState.class).simpleName()));
		errorLogger.d("instance: %s",instance);
		return Unit.INSTANCE;
	}

	public final Continuation create(Object value,Continuation continuation) {
		StateLogger stateLogger = new StateLogger(continuation);
		stateLogger.input = value;
		return stateLogger;
	}
}
