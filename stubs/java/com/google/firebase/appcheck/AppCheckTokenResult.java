// Stand-in for Firebase App Check's com.google.firebase.appcheck.AppCheckTokenResult (Firebase is
// not served).
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
    public abstract String getToken();

    public abstract Exception getError();
}
