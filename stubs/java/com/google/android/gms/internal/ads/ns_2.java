// Stands in for the mobile ads SDK's continuation (no ads SDK is served here): e(task) gives the task's result.
package com.google.android.gms.internal.ads;

public interface ns_2 {
    Object e(px_2 task);
}
