// Stand-in for Huawei AGConnect APMS's com.huawei.agconnect.apms.hilog.task.TaskInfo (Huawei HMS
// is not served): a unit of HiLog work.
package com.huawei.agconnect.apms.hilog.task;

public class TaskInfo {
}
