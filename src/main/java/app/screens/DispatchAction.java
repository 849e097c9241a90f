/*
 * A no-argument function object that, when invoked, wraps its destination and index in a new
 * ScopedEvent, passes it to the callback and returns Unit. The kind field picks a switch branch,
 * but every kind leads to the same call, and the callback gets a distinct ScopedEvent on each
 * invoke.
 */
package app.screens;

import app.navigation.Destination;
import app.scope.ScopedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mu.r_2;

public final class DispatchAction extends r_2 implements Function0 {

    public final Function1 callback;
    public final Destination target;
    public final int index;
    public final int kind;

    public final void dispatch()
    {
        switch (kind) {
        case 0:
            callback.invoke(new ScopedEvent(target, index));
            return;
        default:
            callback.invoke(new ScopedEvent(target, index));
            return;
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                dispatch();
                return Unit.a;

            default:
                dispatch();
                return Unit.a;
        }
    }

    /**
     * Arguments are stored in this order: callback, destination, index, kind. The fields are
     * final, so each instance always dispatches the same destination and index.
     */
    public DispatchAction(Function1 function1, Destination event, int cost, int type) {
        super(0);
        kind = type;
        callback =  function1;
        target = event;
        index = cost;
    }
}
