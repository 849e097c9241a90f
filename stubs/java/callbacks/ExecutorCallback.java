// Stand-in for Play core's internal executor-bound listener (not served): runs its listener on
// its executor with the task's result.
package callbacks;

import java.util.concurrent.Executor;

public class ExecutorCallback {
    public final Executor executor;
    public final Object listener;

    public ExecutorCallback(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void deliver(Object result) {
        if (listener instanceof ResultListener) {
            executor.execute(() -> ((ResultListener) listener).onResult(result));
        }
    }

    public interface ResultListener {
        void onResult(Object result);
    }
}
