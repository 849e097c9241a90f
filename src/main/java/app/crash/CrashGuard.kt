package app.crash

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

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
        // The requester is recorded before the auto-logging check, so it counts as protected even when the
        // crash isn't forwarded.
        protectedObjects.add(requester)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isProtected(requester: Any): Boolean = protectedObjects.contains(requester)
}
