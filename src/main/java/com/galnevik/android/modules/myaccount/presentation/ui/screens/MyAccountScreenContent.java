/*
 * Packs the arguments for one of three screen renderers into a Function2 that can be called later
 * with a g0.i_2 value and an int. Each constructor fixes kind, 0 for MyAccountViewModel, 1 for
 * SortSelection and 2 for ShowingPage, and stores its arguments in shared Object fields, which
 * renderContent casts back according to kind. invoke only unboxes its second argument and
 * delegates to renderContent.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import ui.clicks.AttributeUtils;
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel;
import app.ui.compose.SnackBarHostState;
import app.compose.LoadingState;
import app.plp.state.ShowingPage;
import notifications.SortSelection;
import ui.ComposeDetailsSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyAccountScreenContent extends mu.r_2 implements Function2 {
    /**
     * Field meanings depend on kind: onEvent holds the second Function0 for kinds 0 and 1 but the
     * first Function1 for kind 2.
     */
    public final zt.e_2 onEvent;
    public final zt.e_2 onItemClick;
    public final Object state;
    public final Object action;
    public final int kind;
    public final Object model;
    /**
     * Each render passes flags | 1 through com.facebook.login.z_2.c1, so flags 4 becomes 5 and 5
     * stays 5.
     */
    public final int flags;

    public final void renderContent(g0.i_2 composer, int changed) {
        switch (kind) {
            case 0:
                ComposeDetailsSection.myAccountScreen((MyAccountViewModel) model,
                        (SnackBarHostState) state, (Function0) action, (Function2) onItemClick, (Function0) onEvent, composer, com.facebook.login.z_2.c1(flags | 1));
                return;
            case 1:
                com.facebook.login.z_2.p((SortSelection) model, (Function1) state, (Function1) onItemClick, (Function0) action, (Function0) onEvent, composer, com.facebook.login.z_2.c1(flags | 1));
                return;
            // Default serves kind 2 and any other value; only the three constructors ever set
            // kind.
            default:
                // Here state and action both hold LoadingState values, the first and second given
                // to the constructor.
                AttributeUtils.showingPageContent((ShowingPage) model, (LoadingState) state, (LoadingState) action, (Function1) onEvent, (Function1) onItemClick, composer, com.facebook.login.z_2.c1(flags | 1));
                return;
        }
    }

    @Override
    public final Object invoke(Object o, Object o2) {

        switch (kind) {
            case 0:
                // A second argument that is not a Number throws ClassCastException while unboxing.
                renderContent((g0.i_2) o, ((Number) o2).intValue());
                return Unit.INSTANCE;
            case 1:
                renderContent((g0.i_2) o, ((Number) o2).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((g0.i_2) o, ((Number) o2).intValue());
                return Unit.INSTANCE;
        }
    }

    public MyAccountScreenContent(MyAccountViewModel myAccountViewModel, SnackBarHostState snackBarHostState, Function0 function0, Function2 function2, Function0 function02, int $changed) {

        super(2);
        kind = 0;
        model = myAccountViewModel;
        state = snackBarHostState;
        action = function0;
        onItemClick = function2;
        onEvent = function02;
        flags = $changed;
    }

    public MyAccountScreenContent(ShowingPage showingPage, LoadingState firstState, LoadingState secondState, Function1 function1, Function1 function12, int $changed) {
        super(2);
        // This ShowingPage constructor sets kind 2, while the SortSelection one below sets 1.
        kind = 2;
        model = showingPage;
        state = firstState;
        action = secondState;
        onEvent = function1;
        onItemClick = function12;
        flags = $changed;
    }

    public MyAccountScreenContent(SortSelection sortSelection, Function1 function1, Function1 function12, Function0 function0, Function0 function02, int flag) {
        super(2);
        kind = 1;
        model = sortSelection;
        state = function1;
        onItemClick = function12;
        action = function0;
        onEvent = function02;
        flags = flag;
    }
}
