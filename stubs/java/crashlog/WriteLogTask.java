// Stand-in for the crash reporter SDK's log write (Firebase is not served): appends the message
// with its time to the controller's log.
package crashlog;

public class WriteLogTask implements Runnable {
    private final CrashReporter.Controller controller;
    private final long time;
    private final String message;

    public WriteLogTask(CrashReporter.Controller controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (controller.log) {
            controller.log.append(time).append(' ').append(message).append('\n');
        }
    }
}
