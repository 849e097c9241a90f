/*
 * A logging hook that returns at once, ignoring both its event and its message.
 */
package app.tasks;

import com.huawei.agconnect.apms.onm;

public abstract class TaskLogger {

    public static void logEvent(onm event, String msg) {
        return;
    }
}
