/*
 * Relays the result of the maybe currently running for a ConcatMaybeObserver back into its drain
 * loop. A value is parked in item with state 2 so drain emits it, while completion and errors
 * reset state to 0 so the next item can be mapped.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.MaybeObserver;

public final class ConcatMaybeInner extends AtomicReference implements MaybeObserver {
    private static final long serialVersionUID = -3051469169682093892L;
    public final ConcatMaybeObserver parent;

    public ConcatMaybeInner(ConcatMaybeObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this, d);
    }

    @Override
    public void onSuccess(Object t) {
        ConcatMaybeObserver p = parent;
        // item is written before the volatile state, so drain, which reads state first, finds the
        // value in place.
        p.item = t;
        p.state = 2;
        p.drain();
    }

    @Override
    public void onError(Throwable e) {
        ConcatMaybeObserver p = parent;

        if (ExceptionHelper.addThrowable(p.errors, e)) {
            // Unless the mode is END, an inner error also disposes the upstream so no more items
            // arrive.
            if (p.errorMode != ErrorMode.END) {
                p.upstream.dispose();
            }
            p.state = 0;
            p.drain();
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        ConcatMaybeObserver p = parent;
        p.state = 0;
        p.drain();
    }
}
