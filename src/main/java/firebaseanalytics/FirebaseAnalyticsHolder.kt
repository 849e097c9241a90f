package firebaseanalytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the one FirebaseAnalytics instance of the process, created on first use under [lock].
 */
object FirebaseAnalyticsHolder {
    @Volatile
    var instance: FirebaseAnalytics? = null

    val lock = Any()
}
