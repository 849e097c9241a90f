// Stand-in for Play services tasks' internal listener queue (not served): listeners waiting for
// a task's result.
package tasks;

import java.util.ArrayDeque;

public class ListenerQueue {
    public final ArrayDeque<Object> queue = new ArrayDeque<>();

    public synchronized void add(Object listener) {
        queue.add(listener);
    }

    public synchronized Object poll() {
        return queue.poll();
    }
}
