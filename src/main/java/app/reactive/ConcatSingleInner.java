/*
 * Relays the outcome of the single currently running for an IntervalContent parent back into that
 * parent's drain, the same way the maybe inner observer does, except that a single ends only with
 * a value or an error.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.SingleObserver;

public final class ConcatSingleInner extends AtomicReference implements SingleObserver {
    private static final long serialVersionUID = -3051469169682093892L;
    public final IntervalContent parent;

    public ConcatSingleInner(IntervalContent parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Throwable e) {
        IntervalContent p = parent;

        if (ExceptionHelper.addThrowable(p.errors, e)) {
            if (p.errorMode != ErrorMode.END) {
                p.upstream.dispose();
            }
            // Unless the mode is END the upstream is disposed first; state is then reset to 0 and
            // drain decides what follows.
            p.state = 0;
            p.drain();
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this, d);
    }

    @Override
    public void onSuccess(Object t) {
        IntervalContent p = parent;
        // The value goes into item before state 2 is written, so drain finds it once it sees that
        // state.
        p.item = t;
        p.state = 2;
        p.drain();
    }
}
