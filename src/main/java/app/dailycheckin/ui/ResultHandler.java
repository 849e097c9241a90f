package app.dailycheckin.ui;

import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment;

import app.coroutines.CoroutineUtils;
import dailycheckin.flow.DailyCheckInEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows each one-off result of the view model on the fragment through DailyCheckInEventHandler.
 */
public final class ResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;
	public final DailyCheckInFragment fragment;

	public ResultHandler(DailyCheckInFragment dailyCheckInFragment, Continuation continuation) {
		super(2, continuation);
		fragment = dailyCheckInFragment;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		return ((ResultHandler)create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		new DailyCheckInEventHandler(fragment).handle((DailyCheckInEvent)value);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		ResultHandler handler = new ResultHandler(fragment, continuation);
		handler.value = value;
		return handler;
	}
}
