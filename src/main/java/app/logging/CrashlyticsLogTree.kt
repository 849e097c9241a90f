package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CrashlyticsLogTree : Timber.Tree() {

	/**
	 * Resolved once when the tree is built.
	 */
	private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
		// Verbose and debug lines never reach the crash reporter; every other priority is
		// recorded.
		if (priority == Log.VERBOSE || priority == Log.DEBUG) return

		// The message is stamped by the reporter with the time since it started.
		crashlytics.log(message)

		// A throwable is recorded after the message, as a non-fatal report.
		t?.let {
			crashlytics.recordException(it)
		}
	}
}
