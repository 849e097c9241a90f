// Stand-in for Huawei AGConnect APMS's task runner (shrunk name wvu; Huawei HMS is not served):
// the two priorities of HiLog tasks, which this stand-in drops.
package com.huawei.agconnect.apms;

import com.huawei.agconnect.apms.hilog.task.TaskInfo;

public final class wvu {
    private wvu() {
    }

    public static void cde(TaskInfo task) {
    }

    public static void def(TaskInfo task) {
    }
}
