// Stand-in for a background worker's runnable (an SDK internal, not served): the job it runs.
package worker;

public class WorkRunner {
    public final Job job;

    public WorkRunner(Job job) {
        this.job = job;
    }

    public interface Job {
        void execute() throws Exception;
    }
}
