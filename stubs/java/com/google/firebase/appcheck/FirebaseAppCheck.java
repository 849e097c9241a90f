// Stand-in for Firebase App Check's com.google.firebase.appcheck.FirebaseAppCheck (Firebase is not
// served): keeps the provider factory that the app installs; no tokens are attested here, so a
// token request fails.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private AppCheckProviderFactory providerFactory;

    public static FirebaseAppCheck getInstance() { return INSTANCE; }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) { this.providerFactory = factory; }

    public Task<AppCheckTokenResult> getAppCheckToken(boolean forceRefresh) {
        return Tasks.forException(new IllegalStateException("App Check cannot attest this device"));
    }
}
