// Stand-in for Firebase App Check's com.google.firebase.appcheck.FirebaseAppCheck (Firebase is not
// served): keeps the provider factory that the app installs; no tokens are attested here.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private AppCheckProviderFactory providerFactory;

    public static FirebaseAppCheck getInstance() { return INSTANCE; }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) { this.providerFactory = factory; }
}
