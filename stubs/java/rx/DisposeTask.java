// Stand-in for an RxJava internal (its dispose-on-scheduler task): the disposable it disposes.
package rx;

import io.reactivex.disposables.Disposable;

public class DisposeTask {
    public final Disposable disposable;

    public DisposeTask(Disposable disposable) {
        this.disposable = disposable;
    }
}
