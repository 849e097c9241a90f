/*
 * Holds process-wide session state in one singleton: two atomic flags, a trigger, optional sensor
 * manager and listener references, and a session id created lazily.
 */
package app.tracking4

import android.hardware.SensorManager
import crashshield.CrashShieldHandler
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object DeviceSession {
    @JvmField
    val isSessionActive = AtomicBoolean(false)

    @JvmField
    val isFirstRun = AtomicBoolean(true)

    @JvmField
    val sessionTrigger = SessionTrigger()

    @JvmField
    var sensorManager: SensorManager? = null

    @JvmField
    var sensorListener: SessionSensorListener? = null

    @Volatile
    @JvmField
    var isInitialized: Boolean = false

    @JvmField
    var sessionId: String? = null

    @JvmStatic
    fun getSessionId(): String? {
        // Creates a random UUID on the first call and returns the same one afterwards; it returns
        // null only when the crash guard flags this class or a throwable occurs.
        if (CrashShieldHandler.isObjectCrashing(DeviceSession::class.java)) return null

        try {
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
            }
            return sessionId as String
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(DeviceSession::class.java, t)
            return null
        }
    }
}
