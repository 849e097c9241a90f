// Stand-in for Huawei HMF's com.huawei.hmf.tasks.OnSuccessListener (Huawei HMS is not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
