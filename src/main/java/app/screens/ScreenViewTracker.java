/*
 * A coroutine body that records one "screen_view" event for the search screen and returns Unit
 * without suspending. The event is sent through the logger's sink with screen_name taken from
 * ScreenEvent.VIEW_SEARCH and screen_class fixed to "SearchScreen". invoke builds a fresh instance
 * through create and runs it. create copies only the logger, so the scope passed in as receiver is
 * not kept.
 */
package app.screens;

import app.logging.AnalyticsLogger;
import app.logging.ScreenEvent;

import au.v0_2;

import du.Continuation;

import eu.CoroutineSingletons;

import fu.SuspendLambda;

import hx.e0_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Map;

import u6.m_2;

public final class ScreenViewTracker extends SuspendLambda implements Function2 {
    public final AnalyticsLogger tracker;


    public ScreenViewTracker(final AnalyticsLogger logger, final Continuation continuation) {
        super(2, continuation);
        this.tracker = logger;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((ScreenViewTracker) this.create((e0_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        m_2.D0(input);

        AnalyticsLogger logger = this.tracker;

        String screenName = ScreenEvent.VIEW_SEARCH.getEventName();

        // A two-entry map pairing the screen name with the fixed class label.
        Map<String, String> properties = v0_2.h(

                new Pair("screen_name", screenName),
                new Pair("screen_class", "SearchScreen")
        );
        // Both the event name and the map keys are fixed strings, so every run sends the same
        // event shape.
        logger.sink.send("screen_view", properties);
        return Unit.a;
    }

    @Override
    public final Continuation create(final Object receiver, final Continuation continuation) {
        return new ScreenViewTracker(this.tracker, continuation);
    }
}
