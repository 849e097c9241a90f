package app.config2

import com.facebook.internal.FetchedAppSettingsManager

/** Fetches the Facebook SDK's app settings for an app id (the SDK's FetchedAppSettingsManager). */
object ConfigFetcher {
    /** The part of the fetched settings that RestrictiveParamStore reads. */
    class Settings(val restrictiveParamsJson: String?)

    @JvmStatic
    fun fetchSettings(appId: String, forceRequery: Boolean): Settings? =
        FetchedAppSettingsManager.queryAppSettings(appId, forceRequery)?.let { Settings(it.restrictiveDataSetting) }
}
