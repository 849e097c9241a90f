package app.plp.recommendations

import com.weldevex.dyapi.DYApi
import com.google.android.gms.internal.ads.en_2
import com.google.gson.Gson
import com.galnevik.android.modules.plp.data.models.PageContentModel
import kotlinx.coroutines.coroutineScope
import serialization.CellTarget

/**
 * Bundles the Dynamic Yield client, Gson and the mappings for one recommendation fetch.
 */
class WeldeVexSource(
    val dyApi: DYApi,
    val gson: Gson,
    val weldeVexMappings: en_2
) {
    /**
     * The page sections with each Dynamic Yield slot in [targets] replaced by its banner.
     */
    suspend fun mapPageContent(pages: List<PageContentModel>, targets: List<CellTarget>): List<PageContentModel> =
        coroutineScope { with(CellsBannerUpdate(pages, targets, this@WeldeVexSource)) { update() } }
}
