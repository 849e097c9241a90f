/*
 * Maps each upstream item to a maybe and emits the maybes' values downstream in source order,
 * running one maybe at a time. Items wait in a linked array queue sized by prefetch, and one drain
 * loop guarded by this object's counter moves through state 0 (idle), 1 (a maybe running) and 2 (a
 * value waiting in item). ConcatMaybeInner sets state and item when the running maybe ends and
 * calls drain. IMMEDIATE reports errors at once, BOUNDARY waits until no maybe runs, and END waits
 * for the source and queue to run out.
 */
package app.reactive;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ConcatMaybeObserver extends AtomicInteger implements Observer, Disposable {
    private static final long serialVersionUID = -9140123220065488293L;
    public final Observer downstream;
    public final Function mapper;
    public final ConcatMaybeInner inner;
    public final SpscLinkedArrayQueue queue;
    public final ErrorMode errorMode;
    public final AtomicThrowable errors;

    public Disposable upstream;

    /**
     * Volatile because the inner observer writes it from whatever thread the maybe signals on,
     * while drain reads it.
     */
    public volatile int state;

    static final int STATE_INACTIVE = 0;
    static final int STATE_ACTIVE = 1;
    static final int STATE_RESULT_VALUE = 2;

    public volatile boolean cancelled;
    public volatile boolean sourceDone;

    /**
     * Plain field: it is written before the volatile state and read only after state shows 2.
     */
    public Object item;

    public ConcatMaybeObserver(Observer downstream, Function mapper, int prefetch, ErrorMode errorMode) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.errors = new AtomicThrowable();
        this.inner = new ConcatMaybeInner(this);
        this.queue = new SpscLinkedArrayQueue(prefetch);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        sourceDone = true;
        drain();
    }

    @Override
    public void onError(Throwable e) {
        if (ExceptionHelper.addThrowable(errors, e)) {
            // IMMEDIATE also disposes the running maybe; in every mode the error marks the source
            // as done and drain picks the moment to report it.
            if (errorMode == ErrorMode.IMMEDIATE) {
                DisposableHelper.dispose(inner);
            }
            sourceDone = true;
            drain();
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onNext(Object t) {
        queue.offer(t);
        drain();
    }

    @Override
    public void dispose() {
        cancelled = true;
        upstream.dispose();
        DisposableHelper.dispose(inner);
        // Queue and item are cleared here only when no drain is running; otherwise the running
        // loop sees cancelled and clears them.
        if (getAndIncrement() == 0) {
            queue.clear();
            item = null;
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    // Maps queued items to maybe sources one at a time and emits their results in order.
    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        Observer a = downstream;
        ErrorMode em = errorMode;
        SpscLinkedArrayQueue q = queue;
        AtomicReference e = errors;

        // missed batches requests: each pass subtracts all it has served and repeats only if more
        // arrived meanwhile.
        int missed = 1;

        for (; ; ) {
            if (cancelled) {
                q.clear();
                item = null;
            } else {
                int  s = state;
                // For example, in BOUNDARY mode an error arriving while state is 1 waits; once the
                // inner observer resets state to 0, this check reports it.
                if (e.get() != null && (em == ErrorMode.IMMEDIATE || s == STATE_INACTIVE && em == ErrorMode.BOUNDARY)) {
                    q.clear();
                    item = null;

                    a.onError(ExceptionHelper.terminate(e));
                    return;
                }

                if (s == STATE_INACTIVE) {

                    boolean d  = sourceDone;

                    Object v = q.poll();
                    boolean empty = v == null;

                    if (d && empty) {
                        Throwable ex = ExceptionHelper.terminate(e);

                        if (ex == null) {
                            a.onComplete();
                        } else {
                            a.onError(ex);
                        }
                        return;
                    }

                    if (!empty) {
                        MaybeSource ml;

                        try {
                            Object mapped = mapper.apply(v);
                            ObjectHelper.requireNonNull(mapped, "The mapper returned a null MaybeSource");
                            ml = (MaybeSource) mapped;
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);

                            // A mapper failure or null result stops the upstream and is reported
                            // with any stored errors; no maybe runs in state 0, so there is
                            // nothing inner to dispose.
                            upstream.dispose();
                            q.clear();
                            ExceptionHelper.addThrowable(e, ex);

                            a.onError(ExceptionHelper.terminate(e));
                            return;
                        }

                        // State becomes 1 before subscribing, since the maybe may call back
                        // synchronously and set state to 0 or 2.
                        state = STATE_ACTIVE;
                        MaybeSource jl = ml;
                        jl.subscribe(inner);
                    }
                } else if (s == STATE_RESULT_VALUE) {
                    Object w = item;
                    item = null;
                    a.onNext(w);
                    state = STATE_INACTIVE;
                    // continue skips the counter update so the now idle state is checked at once
                    // for the next queued item.
                    continue;
                }
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
