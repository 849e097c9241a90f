package app.dailycheckin.ui;

import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment;

import dailycheckin.flow.DailyCheckInState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Renders each state of the view model on the fragment through DailyCheckInStateHandler.
 */
public final class UiStateHandler implements Function2<Object, Object, Object> {
	public final DailyCheckInFragment fragment;

	public UiStateHandler(DailyCheckInFragment dailyCheckInFragment, Continuation continuation) {
		fragment = dailyCheckInFragment;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		new DailyCheckInStateHandler(fragment).handle((DailyCheckInState)value);
		return Unit.INSTANCE;
	}
}
