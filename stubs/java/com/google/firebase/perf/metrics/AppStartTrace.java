// Stand-in for Firebase Performance's com.google.firebase.perf.metrics.AppStartTrace (Firebase is
// not served): the fields the app reads and sets.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

public class AppStartTrace {
    /** When the first activity was created; null until then. */
    public Timer k;
    /** Set when the app starts in the background, before any activity. */
    public boolean p;
}
