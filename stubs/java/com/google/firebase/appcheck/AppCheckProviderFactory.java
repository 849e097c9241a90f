// Stand-in for Firebase App Check's com.google.firebase.appcheck.AppCheckProviderFactory (Firebase
// is not served).
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
