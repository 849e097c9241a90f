/*
 * Reacts to each ScreenEffect emitted by a view model, dispatching by effect type to the callbacks
 * and state given at construction. Loading effects update selectedState, success and retry effects
 * call their Function0, navigate effects pass cmrPoints and userInfo to onNavigate, and error
 * effects show an error snackbar with the effect's message.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import effects.ErrorEffect;
import effects.LoadingEffect;
import effects.NavigateEffect;
import effects.RetryEffect;
import effects.ScreenEffect;
import effects.SuccessEffect;
import app.ui.compose.FeedbackType;
import app.ui.compose.SnackBarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ViewModelEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final Function0 onRetry;
    public final Function2 onNavigate;
    public final SnackBarHostState snackbarState;
    public final Function0 onSuccess;
    public final g0.j1_2 selectedState;

    @Override
    public final Object a(Object obj, du.f_2 continuation) {
        // Anything not a ScreenEffect throws ClassCastException; a ScreenEffect of some other
        // subtype falls through every check and returns Unit with no action.
        ScreenEffect event = (ScreenEffect) obj;
        if (event instanceof LoadingEffect) {
            selectedState.setValue(((LoadingEffect) event).loading);
        } else if (event instanceof SuccessEffect) {
            onSuccess.invoke();
        } else {
            if (event instanceof ErrorEffect) {
                Object result = SnackBarHostState.show(snackbarState, FeedbackType.Error, ((ErrorEffect) event).message, null, continuation, 28);
                // Only this branch can suspend: COROUTINE_SUSPENDED is passed up so the caller
                // resumes later, otherwise Unit is returned.
                return result == eu.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            if (event instanceof NavigateEffect) {
                onNavigate.invoke(((NavigateEffect) event).cmrPoints, ((NavigateEffect) event).userInfo);
            } else if (event instanceof RetryEffect) {
                onRetry.invoke();
            }
        }
        return Unit.INSTANCE;
    }

    public ViewModelEventHandler(Function0 function0, SnackBarHostState snackBarHostState, Function2 function2, Function0 function02, g0.j1_2 state) {
        onSuccess = function0;
        snackbarState = snackBarHostState;
        onNavigate = function2;
        onRetry = function02;
        selectedState = state;
    }
}
