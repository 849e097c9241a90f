package app.home

import app.network.apiCall
import com.galnevik.android.model.cms.TopMenuItem
import com.galnevik.android.model.realm.RateAppReminderManager
import com.galnevik.android.modules.home.data.sources.HomeApiService
import gcm.GcmPreferencesService
import home.catalog.AppUpdateHolder
import home.catalog.CatalogSource
import home.catalog.HomeContentEnricher
import homedata.HomeRepository
import kotlinx.coroutines.coroutineScope
import sharedstate.HomeRecommendationsSource

/**
 * Loads the home page from the CMS through the home service, and fills its strategy carousels
 * from the catalog service.
 */
class HomeRepositoryImpl(
    val homeService: HomeApiService,
    val appUpdateHolder: AppUpdateHolder,
    val gcmPreferencesService: GcmPreferencesService,
    val homeRecommendationsSource: HomeRecommendationsSource,
    val catalogSource: CatalogSource
) : HomeRepository {

    override suspend fun getTopMenu(): List<TopMenuItem?> = coroutineScope {
        val menu = apiCall { homeService.getTopMenu(hashMapOf("slug" to "new-home")) }
        HomeContentEnricher(menu.filterNotNull(), catalogSource).enrich(this)
    }

    override suspend fun updateReminderCounters(): Boolean =
        RateAppReminderManager.getInstance().registerReminder(false, false)

    override suspend fun isReminderEnabled(): Boolean =
        RateAppReminderManager.getInstance().reminder?.reminderEnabled ?: true
}
