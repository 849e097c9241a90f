/*
 * Routes Retrofit results for four kinds of request to the matching consumer, with callbackType
 * choosing the branch. Type 0 fills the memory cache or the allowed-domain list for a settings
 * key, posts a true or false TextFlagEvent and drops the answered call from the shared call map.
 * Type 1 resumes or cancels a waiting coroutine. Type 2 stores a config and reruns the
 * recommendations loader. Any other type passes a string map or an error message to a form
 * callback. Owner and payload are untyped, so each branch casts them, and a pair that does not
 * match its type throws ClassCastException.
 */
package app.cache

import app.di.AppUtils2
import app.di.ErrorBodyParser
import app.di.MemoryCacheManager
import app.di.PersonalizedRecommendationsLoader
import app.form.FormDataCallback
import app.form.TokenRequester
import timber.log.Timber
import com.galnevik.android.R
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared Retrofit callback; [callbackType] selects what [owner] and [payload] hold:
 * 0 settings cache and cache key, 1 search owner and continuation,
 * 2 recommendations loader and cache key, 3 form callback and token requester.
 */
class ResponseCallback(
    private val callbackType: Int,
    private val owner: Any?,
    private val payload: Any?
) : Callback<Any> {

    /**
     * The argument order is swapped: the form callback becomes owner and the token requester
     * becomes payload, under type 3.
     */
    constructor(tokenCallback: TokenRequester, mapCallback: FormDataCallback) : this(3, mapCallback, tokenCallback)

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        when (callbackType) {
            0 -> {
                val cache = owner as SettingsCache
                val filenameKey = payload as String
                cache.context.getString(R.string.label_criticalError).format(throwable.localizedMessage)
                // A transport failure for a settings key is reported as a false event, and on this
                // path the call stays in callMap.
                SettingsCache.postCacheEvent(filenameKey, false)
            }

            // The suspended caller ends with this throwable as its cause instead of a result.
            1 -> (payload as CancellableContinuation<Any>).cancel(throwable)
            // An empty id, null items and false tell the listener that loading failed, the same
            // signal as an unsuccessful response.
            2 -> (owner as PersonalizedRecommendationsLoader).listener.onItemsLoaded("", null, false)
            else -> (owner as FormDataCallback).onError(
                Exception(throwable.localizedMessage ?: "Unknown error", throwable)
            )
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (callbackType) {
            0 -> {
                val cache = owner as SettingsCache
                val filenameKey = payload as String
                try {
                    if (response.isSuccessful()) {
                        // Keys are matched by substring, and this test comes first, so a key
                        // containing both markers is handled as an allowed-domain list.
                        if (filenameKey.contains("AllowedDomainListKey")) {
                            // storeAllowedDomains posts its own event and removes the key itself,
                            // so this branch posts nothing and the removal below skips such keys.
                            cache.storeAllowedDomains(filenameKey, response.body() as List<String>)
                        } else if (filenameKey.contains("StoreSettingsCacheKey")) {
                            // When the header is present, its value goes to both analytics helpers
                            // before the body is cached.
                            val galnevikId = response.headers().get("X-GALNEVIK-ID")
                            if (galnevikId != null) {
                                AppUtils2.identifySegmentUser(cache.context, null, galnevikId)
                                AppUtils2.updateAppsFlyerCustomer(cache.context, null, galnevikId)
                            }
                            MemoryCacheManager.getInstance()
                                .put(response.body(), filenameKey)
                            SettingsCache.postCacheEvent(filenameKey, true)
                        } else {
                            MemoryCacheManager.getInstance()
                                .put(response.body(), filenameKey)
                            SettingsCache.postCacheEvent(filenameKey, true)
                        }
                    } else {
                        ErrorBodyParser.getErrorDesc(response.errorBody())
                        SettingsCache.postCacheEvent(filenameKey, false)
                    }
                    // Every other key leaves the map once answered, whether the response succeeded
                    // or not.
                    if (!filenameKey.contains("AllowedDomainListKey")) {
                        cache.callMap.remove(filenameKey)
                    }
                } catch (e: Exception) {
                    // A failed body cast or helper error ends as a false event for the key.
                    Timber.e("Error: " + e.localizedMessage)
                    cache.context.getString(R.string.label_criticalError).format(e.localizedMessage)
                    SettingsCache.postCacheEvent(filenameKey, false)
                }
            }

            1 -> {
                val continuation = payload as CancellableContinuation<Any>
                if (response.isSuccessful()) {
                    // A successful call must carry a body here, or the !! throws.
                    continuation.resume(response.body()!!)
                } else {
                    val errorDesc = ErrorBodyParser.getErrorDesc(response.errorBody())
                    // The parsed error description becomes the message of the cause the waiting
                    // caller receives.
                    continuation.cancel(Throwable(errorDesc))
                }
            }

            2 -> {
                val loader = owner as PersonalizedRecommendationsLoader
                // A successful but empty body counts as failure, so the loader reruns only after a
                // config was actually stored.
                if (response.isSuccessful() && response.body() != null) {
                    MemoryCacheManager.getInstance()
                        .put(response.body(), payload as String)
                    // Loads the recommendations again so they read the config just stored under the key.
                    loader.loadRecommendations(loader.productSkus, loader.cartItems)
                } else {
                    loader.listener.onItemsLoaded("", null, false)
                }
            }

            else -> {
                val mapCallback = owner as FormDataCallback
                if (response.isSuccessful()) {
                    mapCallback.onMapLoaded(response.body() as Map<String, String>)
                } else {
                    // This default is used when the body cannot be read or parsed, or its message
                    // is empty or absent; for example, {"message":"Expired"} yields "Expired".
                    var getNameCallback: String? = "Token can't be retrieved"
                    try {
                        val errorString = response.errorBody()!!.string()
                        val jSONObject = JSONObject(errorString)
                        if (!jSONObject.optString("message", "").isEmpty()) {
                            getNameCallback =
                                jSONObject.optString("message", "")
                        }
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                    } catch (e3: IOException) {
                        e3.printStackTrace()
                    }
                    // The callback receives the chosen text as the message, with a new
                    // UnknownError as the cause.
                    mapCallback.onError(Exception(getNameCallback, UnknownError()))
                }
            }
        }
    }
}
