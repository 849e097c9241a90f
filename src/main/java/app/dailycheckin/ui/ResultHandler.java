package app.dailycheckin.ui;

import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment;

import dailycheckin.flow.DailyCheckInEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Shows each one-off result of the view model on the fragment through DailyCheckInEventHandler.
 */
public final class ResultHandler implements Function2<Object, Object, Object> {
	public final DailyCheckInFragment fragment;

	public ResultHandler(DailyCheckInFragment dailyCheckInFragment, Continuation continuation) {
		fragment = dailyCheckInFragment;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		new DailyCheckInEventHandler(fragment).handle((DailyCheckInEvent)value);
		return Unit.INSTANCE;
	}
}
