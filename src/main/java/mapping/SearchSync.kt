package mapping

import app.action.AnalyticsTracker
import app.plp.mapper.SearchMapper
import app.store.StoreConfig

/**
 * What the suggestion repository reads besides its sources: the mapper that turns a shop uri
 * into the page it opens, the store's settings for category suggestions and the tracker.
 */
class SearchSync(
    val searchMapper: SearchMapper,
    val remoteConfig: StoreConfig,
    val tracker: AnalyticsTracker,
) {
    /** Category suggestions are shown unless turned off here, on top of the store's setting. */
    var categorySuggestionsEnabled: Boolean = true
}
