/*
 * Sends each allowed event as a Google Analytics event hit on a tracker picked by the country's
 * code. Only the category, action, label and value params are read; every other key is ignored.
 */
package analytics

import android.content.Context
import app.analytics.filter.AllowlistEventFilter
import app.config.AnalyticsConfig
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import country.settings.Country

class GoogleAnalyticsTracker(
    context: Context,
    country: Country,
    allowList: List<String>,
) : AllowlistEventFilter(allowList) {
    private val tracker =
        GoogleAnalytics.getInstance(context)
            .newTracker(AnalyticsConfig.analyticsTrackingIds[country.code])

    override fun onAllowedEvent(name: String, params: Map<String, Any>) {
        val builder = HitBuilders.EventBuilder()
        // "value" is parsed as a double and then truncated, so "3.9" sends 3; text that is not
        // numeric sets no value.
        params.forEach {
            when (it.key) {
                "category" -> builder.set("&ec", it.value.toString())
                "action" -> builder.set("&ea", it.value.toString())
                "label" -> builder.set("&el", it.value.toString())
                "value" -> it.value.toString().toDoubleOrNull()?.let { value ->
                    builder.setValue(value.toLong())
                }
            }
        }

        tracker.send(builder.build())
    }
}
