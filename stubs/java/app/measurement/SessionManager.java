// Stand-in for the measurement SDK's session manager (Firebase is not served): the service it belongs to and
// its session timer, reached from the background-transition task.
package app.measurement;

import android.os.Looper;

import com.google.android.gms.internal.ads.b1_2;

public class SessionManager {
    public Object service;
    public b1_2 sessionTimer = new b1_2();

    public SessionManager(MeasurementService service) {
        this.service = service;
    }

    /** The session work runs off the main thread. */
    public void checkWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
