// Stand-in for Play services tasks' internal completion listener for cancellation (not served):
// the OnCanceledListener it calls, under its lock.
package tasks;

public class CanceledCompletion {
    public final Object lock = new Object();
    public Object listener;

    public CanceledCompletion(Object listener) {
        this.listener = listener;
    }
}
