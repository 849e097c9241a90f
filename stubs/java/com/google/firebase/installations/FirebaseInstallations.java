// Stand-in for Firebase's com.google.firebase.installations.FirebaseInstallations (not served):
// one installation id per process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    public static FirebaseInstallations getInstance() { return INSTANCE; }

    public Task<String> getId() { return Tasks.forResult(id); }
}
