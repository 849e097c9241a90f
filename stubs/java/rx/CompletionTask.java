// Stand-in for an RxJava internal (its completable observe-on task): tells the downstream the
// work completed, then disposes.
package rx;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class CompletionTask {
    public final CompletableObserver downstream;
    public final Disposable disposable;

    public CompletionTask(CompletableObserver downstream, Disposable disposable) {
        this.downstream = downstream;
        this.disposable = disposable;
    }
}
