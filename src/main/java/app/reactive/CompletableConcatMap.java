/*
 * Turns each item of an observable source into a completable and runs them one after another,
 * finishing after the source and every mapped completable have ended.
 */
package app.reactive;

import errors.ErrorMode;
import functions.Function;
import reactive.Completable;
import reactive.CompletableObserver;
import reactive.Observable;
import ui.clicks.AttributeUtils;

public final class CompletableConcatMap extends Completable {

    public final Observable source;
    public final Function mapper;
    public final int prefetch;
    public final ErrorMode errorMode;

    public CompletableConcatMap(Observable source, Function mapper, ErrorMode errorMode, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        Observable source = this.source;
        Function mapper = this.mapper;
        // When AttributeUtils reports that it handled the source and mapper, the observer must not
        // be subscribed a second time.
        if (AttributeUtils.tryAsCompletable(source, mapper, observer)) {
            return;
        }
        source.subscribe(
                new ConcatCompletableObserver(
                        observer,
                        mapper, errorMode, prefetch));
    }
}
