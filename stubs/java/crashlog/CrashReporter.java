// Stand-in for the crash reporter SDK's breadcrumb handler (Firebase is not served): the core
// that keeps the log, its start time and its controller.
package crashlog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashReporter {
    public final Core core = new Core();

    public static class Core {
        public final long startTime = System.currentTimeMillis();
        public final Controller controller = new Controller();
    }

    public static class Controller {
        public final ExecutorService worker = Executors.newSingleThreadExecutor();
        public final StringBuilder log = new StringBuilder();
    }
}
