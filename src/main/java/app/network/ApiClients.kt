/*
 * Builds one Retrofit instance the first time ApiClients is accessed and exposes three service
 * proxies created from it, plus a mutable galnevikId shared with HeaderInterceptor. Every request
 * passes through HeaderInterceptor and is converted by ApiConverterFactory, so both must be usable
 * when the object initializes.
 */
package app.network

import android.content.Context
import com.galnevik.android.modules.favorites.data.source.FavoritesApiService
import com.galnevik.android.shared.network.CmsAPIService
import com.galnevik.android.shared.network.StoreAPIService
import com.galnevik.android.utils.GalnevikApplication
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import java.util.Locale
import java.util.concurrent.TimeUnit

object ApiClients {

    @JvmStatic
    lateinit var favoritesApiService: FavoritesApiService

    @JvmStatic
    lateinit var cmsApiService: CmsAPIService

    @JvmStatic
    lateinit var storeApiService: StoreAPIService

    @JvmField
    var galnevikId = ""

    @JvmStatic
    lateinit var retrofitClient: Retrofit

    init {
        // The application context must already be set, because this init block runs the first time
        // any member of the object is touched.
        val context: Context = GalnevikApplication.appContext

        val retrofit = Retrofit.Builder()
            .baseUrl(app.config.CountryUrls.apiBaseUrl)
            .addConverterFactory(ApiConverterFactory())

        val builder = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(context))

        // Reads wait up to 60 seconds, and failed connections are not retried automatically.
        retrofit.client(builder
            .readTimeout(60L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build())
        retrofitClient = retrofit.build()

        try {
            favoritesApiService = retrofitClient.create(FavoritesApiService::class.java)
            cmsApiService = retrofitClient.create(CmsAPIService::class.java)
            storeApiService = retrofitClient.create(StoreAPIService::class.java)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from creating a service reaches callers as an
            // IllegalArgumentException.
            throw IllegalArgumentException("Impossible to create a Retrofit client")
        }
    }

    // if header contains variants of galnevikId header, returns it, otherwise returns empty string
    @JvmStatic
    fun extractGalnevikId(response: Response): String {
        // Looks up the exact header name first and falls back to the lowercase name only when the
        // first lookup is missing or empty.
        return if (response.header("X-GALNEVIK-ID").orEmpty().isEmpty()) {
            response.header("X-GALNEVIK-ID".lowercase(Locale.getDefault())).orEmpty()
        } else {
            response.header("X-GALNEVIK-ID").orEmpty()
        }
    }
}
