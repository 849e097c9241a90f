/*
 * Subscribes to an observable, maps each item to a completable and runs those completables
 * strictly one at a time, completing downstream after the source ends and the last one finishes.
 * Items wait in the upstream's own fused queue or in a linked array queue sized by prefetch, and
 * one drain loop guarded by this object's counter polls them. The inner observer sets innerActive
 * back to false when its completable ends, which lets drain start the next. IMMEDIATE stops at the
 * first error, BOUNDARY waits until no completable runs, and any other mode waits for the source
 * and queue to run out.
 */
package app.reactive;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicInteger value counts pending drain requests; only the caller that raises it from zero
 * runs the loop.
 */
public final class ConcatCompletableObserver extends AtomicInteger implements Observer, Disposable {

    private static final long serialVersionUID = 3610901111000061034L;
    public final CompletableObserver downstream;
    public final Function mapper;
    public final ConcatCompletableInner inner;
    public final ErrorMode errorMode;
    public final AtomicThrowable errors;
    public final int prefetch;
    public SimpleQueue queue;
    public Disposable upstream;
    public volatile boolean cancelled;
    public volatile boolean sourceDone;
    public volatile boolean innerActive;

    public ConcatCompletableObserver(CompletableObserver downstream, Function mapper, ErrorMode errorMode, int prefetch) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
        this.errors = new AtomicThrowable();
        this.inner = new ConcatCompletableInner(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            // A fusing upstream lends its own queue, so items are pulled from it rather than
            // copied in.
            if (d instanceof QueueDisposable) {
                QueueFuseable qd = (QueueDisposable) d;

                // 3 asks for any fusion mode; 1 is synchronous, 2 asynchronous
                int m = qd.requestFusion(3);

                if (m == 1) {
                    queue = qd;
                    // In synchronous mode the queue already holds every item, so the source counts
                    // as done and draining starts at once.
                    sourceDone = true;

                    downstream.onSubscribe(this);

                    drain();
                    return;
                }

                if (m == 2) {
                    queue = qd;

                    // In asynchronous mode the upstream later calls onNext to say its queue has
                    // data.
                    downstream.onSubscribe(this);
                    return;
                }
            }

            queue = new SpscLinkedArrayQueue(prefetch);

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        // Under asynchronous fusion the signal carries a null item, so only real items are
        // offered; drain then polls the queue either way.
        if (t != null) {
            queue.offer(t);
        }
        drain();
    }

    @Override
    public void onError(Throwable e) {
        if (ExceptionHelper.addThrowable(errors, e)) {
            // The running completable is disposed and the error goes downstream now; terminate
            // returns TERMINATED if another path already reported, and nothing is sent twice.
            if (errorMode == ErrorMode.IMMEDIATE) {
                cancelled = true;
                DisposableHelper.dispose(inner);
                Throwable ex = ExceptionHelper.terminate(errors);
                if (ex != ExceptionHelper.TERMINATED) {
                    downstream.onError(ex);
                }
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            } else {
                // Otherwise the error only marks the source as done, and drain reports it at the
                // point its mode allows.
                sourceDone = true;
                drain();
            }
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        sourceDone = true;
        drain();
    }

    @Override
    public void dispose() {
        // Setting cancelled first makes a running drain clear the queue and stop on its next pass.
        cancelled = true;
        upstream.dispose();
        DisposableHelper.dispose(inner);
        if (getAndIncrement() == 0) {
            queue.clear();
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    // Subscribes to the mapped completable sources one after another.
    public final void drain() {
        // Reentrant or concurrent calls only raise the counter, and the loop below runs again for
        // them.
        if (getAndIncrement() != 0) {
            return;
        }

        AtomicReference e = errors;

        ErrorMode em = errorMode;

        for (; ; ) {

            if (cancelled) {
                queue.clear();
                return;
            }

            // Nothing new starts while a completable runs; the pass falls through to the counter
            // check.
            if (!innerActive) {

                // In BOUNDARY mode a stored error is reported here, between completables, before
                // any further item is mapped.
                if (em == ErrorMode.BOUNDARY) {
                    if (e.get() != null) {
                        cancelled = true;
                        queue.clear();
                        Throwable ex = ExceptionHelper.terminate(e);
                        downstream.onError(ex);
                        return;
                    }
                }

                // sourceDone is read before polling, so a source that finishes right after an
                // empty poll is not taken as done while items remain.
                boolean d = sourceDone;

                Object v;
                CompletableSource cs = null;
                boolean empty = true;

                try {
                    v = queue.poll();

                    if (v != null) {
                        Object mapped = mapper.apply(v);
                        ObjectHelper.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                        cs = (CompletableSource) mapped;
                        empty = false;
                    }
                } catch (Throwable ex) {
                    // A mapper failure or null result cancels everything and is reported together
                    // with any errors already stored; fatal errors are rethrown instead.
                    Exceptions.throwIfFatal(ex);
                    cancelled = true;
                    queue.clear();
                    upstream.dispose();
                    ExceptionHelper.addThrowable(e, ex);

                    ex = ExceptionHelper.terminate(e);

                    downstream.onError(ex);
                    return;
                }

                // With the source done and nothing queued, stored errors go downstream if any
                // exist, otherwise completion.
                if (d && empty) {
                    cancelled = true;
                    Throwable ex = ExceptionHelper.terminate(e);
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }

                if (!empty) {
                    // innerActive is set before subscribing because the completable may finish
                    // synchronously and call back into drain.
                    innerActive = true;
                    ((Completable) cs).subscribe(inner);
                }
            }

            // Each request adds one and each pass removes one, so the loop repeats until every
            // request that arrived meanwhile is served.
            if (decrementAndGet() == 0) {
                break;
            }
        }
    }
}
