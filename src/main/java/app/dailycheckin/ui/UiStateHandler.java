package app.dailycheckin.ui;

import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment;

import app.coroutines.CoroutineUtils;
import dailycheckin.flow.DailyCheckInState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Renders each state of the view model on the fragment through DailyCheckInStateHandler.
 */
public final class UiStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;
	public final DailyCheckInFragment fragment;

	public UiStateHandler(DailyCheckInFragment dailyCheckInFragment, Continuation continuation) {
		super(2, continuation);
		fragment = dailyCheckInFragment;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		return ((UiStateHandler)create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		new DailyCheckInStateHandler(fragment).handle((DailyCheckInState)value);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		UiStateHandler handler = new UiStateHandler(fragment, continuation);
		handler.value = value;
		return handler;
	}
}
