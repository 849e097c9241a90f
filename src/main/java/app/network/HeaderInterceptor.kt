/*
 * Adds fixed, device, store and identity headers to every outgoing request, then records the
 * identity the server sends back. Settings are read fresh from AppSettingsManager on each call.
 * ApiClients.galnevikId and the headerUuid preference carry the identity between requests, so the
 * value chosen here feeds the next request's X-GALNEVIK-ID and X-Request-ID.
 */
package app.network

import android.content.Context
import android.os.Build
import app.di.AppUtils
import app.di.AppUtils2
import com.galnevik.android.model.settings.AppSettingsManager
import com.galnevik.android.utils.GalnevikApplication
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // header() replaces any value of the same name already on the original request rather than
        // adding a second one.
        val request = original.newBuilder()

        val appSettingsManager = AppSettingsManager(context)
        val appSettingsModel = appSettingsManager.getAppSettingsModel()

        // Starts from the saved fallback id. An authenticated user or a known
        // ApiClients.galnevikId replaces it below.
        var xGalnevikId = AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "fallbackUuid")

        request.header("accept", "application/json")
        request.header("X-Version", "2")
        request.header("User-Agent", "galnevik_android")
        val identifierForAdvertising = GalnevikApplication.instance.currency ?: ""
        if (identifierForAdvertising.isNotEmpty()) {
            request.header("X-Device-Id", identifierForAdvertising)
        }

        // Both tracking headers are sent together or not at all.
        AppUtils2.getDyMetadata()?.let { dyMetadata ->
            if (dyMetadata.dyIdServer.isNotEmpty() && dyMetadata.dyjSession.isNotEmpty()) {
                request.header("dyid-server", dyMetadata.dyIdServer)
                request.header("dy-jsession", dyMetadata.dyjSession)
            }
        }

        val userAuthenticated: Boolean
        if (appSettingsModel == null) {
            // Without saved settings the store defaults to mx, and no auth or id header is sent.
            request.header("X-Auth-Store", "mx")
            userAuthenticated = false
        } else {
            request.header("X-Auth-Store", appSettingsModel.countryCode)

            val userModel = appSettingsModel.userModel
            // A token alone marks the user as authenticated. Their galnevikId then overrides the
            // saved value.
            if (userModel?.token != null) {
                request.header("X-Auth", "Bearer " + userModel.token)
                val temp = userModel.galnevikId
                request.header("X-GALNEVIK-ID", temp)
                xGalnevikId = userModel.galnevikId
                userAuthenticated = true
            } else {
                userAuthenticated = false
                // Guest requests reuse the id learned from earlier responses, if there is one.
                if (ApiClients.galnevikId.isNotEmpty()) {
                    request.header("X-GALNEVIK-ID", ApiClients.galnevikId)
                    xGalnevikId = ApiClients.galnevikId
                }
            }
        }

        // For example, an authenticated user with galnevikId abc at millisecond 5000 gives
        // Android-abc-5000.
        request.header("X-Request-ID", "Android-$xGalnevikId-" + System.currentTimeMillis())

        try {
            // Version and OS headers are best effort: a failure here is swallowed and the request
            // still proceeds.
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            request.header("X-App-Version", pInfo.versionName)
            request.header("X-Os-Version", Build.VERSION.RELEASE.toString())
            request.header("X-App-Build", pInfo.versionCode.toString())
            request.header("X-App-Ad-Tracking-Enabled", GalnevikApplication.instance.initialized.toString())

            appSettingsManager.close()
        } catch (e: Exception) {
            e.localizedMessage
        }
        request.method(original.method, original.body)

        val response = chain.proceed(request.build())

        val tempHeaderUuid = AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "headerUuid")

        // On first use the response id, which may be empty, is saved as headerUuid. Later guest
        // requests reload that saved value.
        if (tempHeaderUuid.isEmpty()) {
            ApiClients.galnevikId = ApiClients.extractGalnevikId(response)
            AppUtils.putStringPreference(context, "galnevikPreferences", "headerUuid", ApiClients.galnevikId)
        } else if (!userAuthenticated) {
            ApiClients.retrofitClient
            ApiClients.galnevikId = AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "headerUuid")
        }

        // Runs last and replaces any value set above. A response with no such header keeps the
        // current value.
        val responseGalnevikId = ApiClients.extractGalnevikId(response)
        if (responseGalnevikId.isNotEmpty()) {
            ApiClients.galnevikId = responseGalnevikId
        }
        return response
    }
}
