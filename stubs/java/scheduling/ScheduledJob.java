// Stand-in for a scheduler's job handle (an SDK internal, not served): the future it cancels.
package scheduling;

public class ScheduledJob {
    public final Cancellable future;

    public ScheduledJob(Cancellable future) {
        this.future = future;
    }

    public interface Cancellable {
        void cancel();
    }
}
