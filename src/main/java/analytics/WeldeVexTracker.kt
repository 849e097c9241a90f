/*
 * Forwards only "screen_view" events to DYApi as page views and ignores every other allowed name.
 * The page context holds the display language, the number 8, and all param values in map iteration
 * order.
 */
package analytics

import app.analytics.filter.AllowlistEventFilter
import com.weldevex.dyapi.DYApi
import com.weldevex.engine.DYPageContext
import org.json.JSONArray
import java.util.Locale

class WeldeVexTracker(allowList: List<String>) : AllowlistEventFilter(allowList) {
    private val dyApi = DYApi.getInstance()
    private val pageCallback = WeldeVexTrackCallback()
    /**
     * Read once at construction, so a later locale change is not reflected.
     */
    private val language = Locale.getDefault().displayLanguage

    override fun onAllowedEvent(name: String, params: Map<String, Any>) {
        when (name) {
            "screen_view" -> {
                @Suppress("SpellCheckingInspection")
                val dyContext = DYPageContext(
                    language,
                    8,
                    JSONArray().also { array -> params.forEach { array.put(it.value) } }
                )
                // A missing "screen_name" is sent as the string "null".
                dyApi.trackPageView(params["screen_name"].toString(), dyContext, pageCallback)
            }
        }
    }
}
