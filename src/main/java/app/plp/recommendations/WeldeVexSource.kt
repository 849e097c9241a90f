package app.plp.recommendations

import com.weldevex.dyapi.DYApi
import com.google.android.gms.internal.ads.en_2
import com.google.gson.Gson

/**
 * Bundles the Dynamic Yield client, Gson and the mappings for one recommendation fetch.
 */
class WeldeVexSource(
    val dyApi: DYApi,
    val gson: Gson,
    val weldeVexMappings: en_2
)
