// Stand-in for Crashlytics' report uploader and its worker (Firebase is not served): the worker
// runs what it is given on one background thread and answers its task.
package reports;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportUploader {
    public final Worker worker = new Worker();

    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public Task<Void> submit(Runnable runnable) {
            return Tasks.call(executor, () -> {
                runnable.run();
                return null;
            });
        }
    }
}
