// Stand-in for Play core's internal task (not served): its result and the listeners that are
// handed the result on flush.
package work;

import callbacks.ExecutorCallback;
import tasks.ListenerQueue;

public class PendingTask {
    public final Object listeners = new ListenerQueue();
    public Object result;

    public PendingTask(Object result) {
        this.result = result;
    }

    public void flush() {
        Object listener;
        while ((listener = ((ListenerQueue) listeners).poll()) != null) {
            if (listener instanceof ExecutorCallback) {
                ((ExecutorCallback) listener).deliver(result);
            }
        }
    }
}
