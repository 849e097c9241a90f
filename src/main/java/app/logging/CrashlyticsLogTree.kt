package app.logging

import android.util.Log
import app.components.FirebaseApp
import app.crashcore.LogMessageTask
import app.crashreport.CrashReporter
import app.tasks.ProfilingEndNotifier
import app.tree.LoggingTree
import com.google.android.gms.internal.ads.zv_2

internal class CrashlyticsLogTree : LoggingTree() {

	/**
	 * Resolved once when the tree is built; construction fails at once if the reporter component
	 * is not registered.
	 */
	private val crashlytics: CrashReporter = FirebaseApp.getInstance().get(CrashReporter::class.java)
		?: throw NullPointerException("FirebaseCrashlytics component is not present.")

	override fun log(priority: Int, message: String, t: Throwable?) {
		// Verbose and debug lines never reach the crash reporter; every other priority is
		// recorded.
		if (priority == Log.VERBOSE || priority == Log.DEBUG) return

		val crashlyticsCore = crashlytics.core
		// The message is stamped with milliseconds since the core started, not wall-clock time.
		val elapsed = System.currentTimeMillis() - crashlyticsCore.startTime
		val controller = crashlyticsCore.controller
		controller.backgroundWorker.submit(LogMessageTask(controller, elapsed, message))

		// A throwable is queued as a separate task on the same background worker, after the
		// message.
		t?.let {
			val core = crashlytics.core
			val coreController = core.controller
			val currentThread = Thread.currentThread()
			val task = zv_2(coreController, System.currentTimeMillis(), t, currentThread)
			val worker = coreController.backgroundWorker
			worker.submit(ProfilingEndNotifier(worker, task, 8))
		}
	}
}
