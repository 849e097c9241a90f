/*
 * Selects one of three observable operators by a kind code fixed at construction, reusing generic
 * fields whose meaning depends on that code. For the two concat kinds the mapper is a Function and
 * the option an ErrorMode, with prefetch as the queue size hint; for the pairing kind the mapper
 * field holds the second source and the option a BiPredicate.
 */
package app.reactive;

import errors.ErrorMode;
import functions.BiPredicate;
import functions.Function;
import observable.SequenceEqualCoordinator;
import observable.SequenceEqualObserver;
import reactive.Observable;
import reactive.ObservableSource;
import reactive.Observer;
import ui.clicks.AttributeUtils;

public final class CompositeSource extends Observable {
    public final int kind;
    public final ObservableSource source;
    public final Object mapper;
    public final Object option;
    public final int prefetch;

    // kind 0 concat-maps to maybe sources, kind 1 to single sources; any other kind pairs two sources under a predicate
    @Override
    public final void subscribeActual(Observer observer) {

        int kind2 = kind;
        int type = prefetch;
        ObservableSource source1 = source;
        Object option1 = option;
        Object mapper1 = mapper;

        switch (kind2) {

            case 0: {
                Observable source = (Observable) source1;
                Function mapper = (Function) mapper1;
                // A true result means AttributeUtils already handled the subscription; otherwise
                // ConcatMaybeObserver takes over with prefetch as its queue size hint.
                if (AttributeUtils.tryAsMaybe(source, mapper, observer)) {
                    return;
                }
                source.subscribe(new ConcatMaybeObserver(observer, mapper, type, (ErrorMode) option1));
                return;
            }

            case 1: {
                Observable source = (Observable) source1;
                Function mapper = (Function) mapper1;
                if (AttributeUtils.tryAsSingle(source, mapper, observer)) {
                    return;
                }
                source.subscribe(new IntervalContent(observer, mapper, type, (ErrorMode) option1));
                return;
            }
            default: {
                // Here source is the first sequence, the mapper field the second and the option
                // the comparison predicate.
                SequenceEqualCoordinator m = new SequenceEqualCoordinator(observer, prefetch, source, (ObservableSource) mapper1, (BiPredicate) option1);
                // The coordinator reaches downstream before either source is subscribed, so the
                // observer can dispose it while the first subscription is still running.
                observer.onSubscribe(m);

                SequenceEqualObserver[] ms = m.observers;
                SequenceEqualObserver m1 = ms[0];
                ObservableSource p0 = m.first;
                p0.subscribe(m1);
                SequenceEqualObserver m2 = ms[1];
                ObservableSource p1 = m.second;
                p1.subscribe(m2);
            }
        }
    }

    public CompositeSource(
            ObservableSource source,
            Object mapper,
            Object option,
            int prefetch,
            int kind) {
        this.kind = kind;
        this.source = source;
        this.mapper = mapper;
        this.option = option;
        this.prefetch = prefetch;
    }
}
