/*
 * A Runnable that passes its TaskInfo to wvu.cde when priority is 0 and to wvu.def for any other
 * value, on whatever thread runs it.
 */
package app.tasks;

import com.huawei.agconnect.apms.hilog.task.TaskInfo;
import com.huawei.agconnect.apms.wvu;

public final class TaskDispatcher implements Runnable {

    public final int priority;
    public final TaskInfo task;

    public TaskDispatcher(TaskInfo task, int priority) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (priority)
        {
            case 0:
                wvu.cde(task);
                break;
            default:
                wvu.def(task);
                break;
        }
    }
}
