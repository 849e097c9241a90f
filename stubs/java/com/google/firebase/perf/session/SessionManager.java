// Stand-in for Firebase Performance's com.google.firebase.perf.session.SessionManager (Firebase is
// not served): one per process.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
