package app.crash

import device.telemetry.f_2
import java.util.Collections
import java.util.WeakHashMap
import m7.b_2
import m7.d_2
import t6.j0_2

object CrashGuard {
    @JvmField
    var enabled = false

    // Weakly held, so recording an object never keeps it alive.
    @JvmField
    val protectedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(requester: Any, e: Throwable) {
        // While disabled, nothing is recorded, so isProtected returns false for every requester.
        if (!enabled) return
        // The requester is recorded before the j0_2 check, so it counts as protected even when the
        // crash isn't forwarded.
        protectedObjects.add(requester)

        if (j0_2.c()) {
            f_2.k(e)
            d_2(e, b_2.CrashShield).b()
        }
    }

    @JvmStatic
    fun isProtected(requester: Any): Boolean = protectedObjects.contains(requester)
}
