/*
 * Suspends and returns CoroutineUtils.firstValue applied to the preferences data flow.
 */
package app.store

import app.prefs.Preferences
import app.coroutines.CoroutineUtils

class CollectFlowJob(
    private val source: Preferences,
) {
    suspend fun run(): Any? {
        val flow = source.dataFlow()
        return CoroutineUtils.firstValue(flow)
    }
}
