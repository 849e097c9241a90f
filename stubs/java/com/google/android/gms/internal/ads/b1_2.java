// Stand-in for the measurement SDK's session timer (a shrunk-named Play services internal, not
// served): its pending task, and a restart at a given elapsed-realtime.
package com.google.android.gms.internal.ads;

public class b1_2 {
    /** The pending session task, an app.measurement.ScheduledTask once one is scheduled. */
    public Object f;
    public long startedAt;

    public void e(long realtime, boolean foreground, boolean restart) {
        this.startedAt = realtime;
    }
}
