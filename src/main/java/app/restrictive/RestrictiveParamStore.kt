/*
 * Keeps per-event parameter maps and a set of flagged event names in a process-wide singleton,
 * parsed from the restrictive-params JSON in fetched settings, and looks up single values by event
 * and key. Both methods return early while CrashGuard reports the object protected. Both ignore
 * ordinary exceptions and pass other throwables to CrashGuard.reportCrash.
 */
package app.restrictive

import app.config2.ConfigFetcher
import app.config2.JsonMapUtils
import app.crash.CrashGuard
import app.sdk.SdkInfo
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveParamStore {
    val restrictiveParams = ArrayList<RestrictiveParam>()
    var enabled = false
    val eventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet<String>()

    fun getRestrictiveParam(eventName: String, paramKey: String): String? {
        if (CrashGuard.isProtected(RestrictiveParamStore)) return null
        try {
            // Iterates over a copy, not the shared list, which a reload clears and refills.
            val snapshot: MutableList<RestrictiveParam?> =
                ArrayList<RestrictiveParam?>(this.restrictiveParams)
            for (param in snapshot) {
                // The first entry whose name matches and that holds the key wins; null is returned
                // when nothing matches.
                if (param != null && eventName == param.name) {
                    for (key in param.params.keys) {
                        if (paramKey == key) {
                            return param.params[key]
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.reportCrash(RestrictiveParamStore, e)
        }
        return null
    }

    fun loadRestrictiveParams() {
        if (CrashGuard.isProtected(RestrictiveParamStore)) return
        try {
            val appId = SdkInfo.getAppId()
            val config = ConfigFetcher.fetchSettings(appId, false)
            if (config != null) {
                val restrictiveParamData = config.restrictiveParamsJson
                // A null or empty string returns before anything is cleared, so the previously
                // loaded data stays.
                if (restrictiveParamData == null || restrictiveParamData.isEmpty()) return
                // Parsing happens before the clears, so malformed JSON throws here and leaves the
                // old entries intact.
                val restrictiveParams = JSONObject(restrictiveParamData)
                val restrictiveParamsList = this.restrictiveParams
                restrictiveParamsList.clear()
                this.eventNames.clear()
                // Each top-level key is an event name, and values that are not objects are
                // skipped. For example,
                // {"buy":{"restrictive_param":{"a":"b"},"process_event_name":1}} stores buy with
                // a→b and adds buy to eventNames.
                for (key in restrictiveParams.keys()) {
                    val restrictiveParam =
                        restrictiveParams.optJSONObject(key)
                    if (restrictiveParam == null) {
                        continue
                    }
                    val eventName = restrictiveParam.optJSONObject("restrictive_param")
                    val param = RestrictiveParam(key, HashMap<String?, String?>())
                    // Only entries with a parameter map are stored; the event flag is read either way
                    if (eventName != null) {
                        param.params = JsonMapUtils.jsonToMap(eventName)
                        restrictiveParamsList.add(param)
                    }
                    if (restrictiveParam.has("process_event_name")) {
                        val eventNameSet = this.eventNames
                        eventNameSet.add(param.name)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.reportCrash(RestrictiveParamStore, e)
        }
    }
}
