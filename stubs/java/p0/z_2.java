// Stand-in for Compose runtime's SnapshotStateObserver internals (shrunk p0.z_2): pending changes and executor.
package p0;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class z_2 {
    public final Function1<Function0<Unit>, Unit> a;
    public final AtomicReference<Object> b = new AtomicReference<>(null);
    private boolean sendingNotifications;

    public z_2(Function1<Function0<Unit>, Unit> onChangedExecutor) {
        this.a = onChangedExecutor;
    }

    /** Marks a drain as scheduled; true only when none was scheduled yet. */
    public static boolean a(z_2 observer) {
        synchronized (observer) {
            if (observer.sendingNotifications) {
                return false;
            }
            observer.sendingNotifications = true;
            return true;
        }
    }

    public void drained() {
        synchronized (this) {
            sendingNotifications = false;
        }
    }
}
