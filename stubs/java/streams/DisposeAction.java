// Stand-in for an RxJava internal (its unsubscribe-on task): the disposable it disposes.
package streams;

import io.reactivex.disposables.Disposable;

public class DisposeAction {
    public final Disposable disposable;

    public DisposeAction(Disposable disposable) {
        this.disposable = disposable;
    }
}
