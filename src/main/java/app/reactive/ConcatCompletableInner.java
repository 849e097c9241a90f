/*
 * Receives the outcome of the completable currently running for a ConcatCompletableObserver and
 * hands control back to it. Completion clears the parent's active flag and drains so the next
 * queued item is mapped; an error either ends everything at once or is stored for the parent to
 * report later.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.CompletableObserver;

/**
 * Extending AtomicReference lets it hold the running completable's Disposable, which the parent
 * disposes through DisposableHelper.
 */
public final class ConcatCompletableInner extends AtomicReference implements CompletableObserver {
    private static final long serialVersionUID = 5638352172918776687L;
    public final ConcatCompletableObserver parent;

    public ConcatCompletableInner(ConcatCompletableObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        ConcatCompletableObserver p = parent;
        p.innerActive = false;
        p.drain();
    }

    @Override
    public void onError(Throwable e) {
        ConcatCompletableObserver p = parent;
        // addThrowable fails once the error container is terminated, so a late error goes to the
        // global plugin handler instead.
        if (ExceptionHelper.addThrowable(p.errors, e)) {
            if (p.errorMode == ErrorMode.IMMEDIATE) {
                p.cancelled = true;
                p.upstream.dispose();
                Throwable ex = ExceptionHelper.terminate(p.errors);
                if (ex != ExceptionHelper.TERMINATED) {
                    p.downstream.onError(ex);
                }
                // The queue is cleared here only when no drain is running; a running drain sees
                // cancelled and clears it itself.
                if (p.getAndIncrement() == 0) {
                    p.queue.clear();
                }
            } else {
                // In the other modes the error waits in the container and drain decides when to
                // report it.
                p.innerActive = false;
                p.drain();
            }
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this, d);
    }


}
