/*
 * A coroutine body that records one analytics screen view for the filter screen through the
 * tracker it was built with. Calling invoke first makes a fresh copy bound to the given
 * continuation, then runs it straight away. The body never suspends, so each run logs exactly one
 * event and returns Unit.
 */
package app.composables;

import analytics2.AnalyticsHolder;

import analytics2.FilterEvent;

import au.v0_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import u6.m_2;

public final class TrackFilterScreenView extends SuspendLambda implements Function2 {

    public final AnalyticsHolder $tracker;

    public TrackFilterScreenView(AnalyticsHolder tracker, Continuation continuation) {
        super(2, continuation);
        this.$tracker = tracker;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast for create's signature, and the body starts with Unit as its
        // initial result.
        return ((TrackFilterScreenView) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; only the tracker carries over to the new instance.
        return new TrackFilterScreenView(this.$tracker, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        m_2.D0(result);
        AnalyticsHolder analyticsHolder = this.$tracker;
        analyticsHolder.getClass();
        // Reports the filter screen as viewed
        Pair[] pairs = {new Pair("screen_name", FilterEvent.VIEW_FILTER.getEventName()), new Pair("screen_class", "FilterScreen")};
        // The two pairs become the event's parameters, so the screen name comes from the filter
        // view event and the class is the fixed "FilterScreen".
        analyticsHolder.analytics.logEvent("screen_view", v0_2.h(pairs));
        return Unit.INSTANCE;
    }
}
