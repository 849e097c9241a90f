/*
 * Coroutine body run with a CoroutineScope as receiver that starts collecting two flows from the
 * check-in fragment's view model: the UI state flow, handled by UiStateHandler, and the result
 * flow, handled by ResultHandler. invoke builds a fresh copy through create, which stores the
 * scope, and then runs invokeSuspend. invokeSuspend hands both collections to that scope and
 * returns Unit without suspending.
 */
package app.dailycheckin.ui;

import com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel;
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.coroutines.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DailyCheckInCollector extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Set by create. invokeSuspend casts it to CoroutineScope, so it must hold one before the body
	 * runs.
	 */
	public Object scope;
	public final DailyCheckInFragment fragment;

	public DailyCheckInCollector(DailyCheckInFragment dailyCheckInFragment,Continuation continuation) {
		super(2,continuation);
		fragment = dailyCheckInFragment;
	}

	@Override
	public final Object invoke(Object value,Object continuation) {
		return ((DailyCheckInCollector)create((CoroutineScope)value,(Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		CoroutineScope coroutineScope = (CoroutineScope)scope;
		StateFlow uiState = fragment.getViewModel().getUiState();
		CoroutineUtils.launchIn(CoroutineUtils.onEach(new UiStateHandler(fragment,null),uiState),coroutineScope);
		SharedFlow resultFlow = fragment.getViewModel().getResultFlow();
		// Both collections go to the same scope, so the result flow is wired up without waiting on
		// the state flow.
		CoroutineUtils.launchIn(CoroutineUtils.onEach(new ResultHandler(fragment,null),resultFlow),coroutineScope);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(Object value,Continuation continuation) {
		DailyCheckInCollector dailyCheckInCollector = new DailyCheckInCollector(fragment,continuation);
		dailyCheckInCollector.scope = value;
		return dailyCheckInCollector;
	}
}
