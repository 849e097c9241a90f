/*
 * Implements AuthRepository over a user API service: it loads the customer profile, queries
 * account-deletion status, saves user settings, logs out and updates the profile. getProfile reads
 * through the in-memory cache under "PROFILE_CACHE_KEY", and updateProfile removes that entry so
 * the next read goes back to the API. logout first requires a successful server response, then
 * clears local session state across preferences, settings stores, caches and the
 * unread-notification flow.
 */
package app.myaccount.repository

import android.content.Context
import account.model.UserProfile
import datasource.AuthRepository
import app.cache.SessionManagers
import app.cache.clearSessionCache
import app.di.MemoryCacheManager
import app.di.AppUtils2.clearUserSession
import app.di.AppUtils.getCountryCode
import app.di.AppUtils.getCustomerSnapshot
import app.di.AppUtils.getSharedPreferenceString
import app.di.AppUtils.isUserLoggedIn
import app.di.AppUtils.putStringPreference
import app.di.AppUtils2.identifySegmentUser
import app.loyalty.PuntosClienteWrapper
import app.mapping.NavigationEntryHelper
import app.coroutines.CoroutineUtils.safeApiCall
import com.google.gson.reflect.TypeToken
import com.galnevik.android.model.auth.CustomerModel
import com.galnevik.android.model.realm.AppSettingsStore
import com.galnevik.android.model.realm.RateAppReminderManager
import com.galnevik.android.model.settings.AppSettingsManager
import com.galnevik.android.modules.myaccount.data.source.UserApiService
import com.galnevik.android.utils.GalnevikApplication
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import payment.model.CustomerProfileModel
import payment.model.DisableAccountResponse
import timber.log.Timber

class UserAccountRepository(
    private val context: Context,
    private val memoryCacheManager: MemoryCacheManager,
    val userApiService: UserApiService,
    private val cacheCompat: SessionManagers,
    private val mappings: NavigationEntryHelper,
    private val unReadNotificationCount: MutableStateFlow<Int>
) : AuthRepository {

    override suspend fun getProfile(): UserProfile {
        // TypeToken captures the CustomerProfileModel type for the cache lookup, whose result is
        // then cast back to that model.
        val type = object : TypeToken<CustomerProfileModel>() {}.type
        var profile = memoryCacheManager.get("PROFILE_CACHE_KEY", -1, type) as CustomerProfileModel?

        if (profile == null) {
            profile = safeApiCall<CustomerProfileModel> {
                userApiService.getCustomerProfile()
            }

            // The photo comes from the social-login preference, not the API response, and is set
            // before caching so later cache hits return it too.
            profile.profilePhoto = getSharedPreferenceString(context, "images", "imagesSocialLogin")

            memoryCacheManager.put(profile, "PROFILE_CACHE_KEY")
        }

        // Cached and freshly fetched models go through the same mapping to the domain profile.
        return mappings.toProfile(profile)

    }

    override fun isConnected(): Boolean {
        return isUserLoggedIn(context)
    }

    override suspend fun getStatusDisableAccount(ipAddress: String, hmac: String): Boolean {
        val response: DisableAccountResponse = safeApiCall {
            userApiService.getAccountDeletionStatusResponse(ipAddress, hmac)
        }

        return response.status
    }

    override suspend fun setUserSettings(deviceId: String, platformId: String) {
        val customerModel: CustomerModel = safeApiCall {
            userApiService.getUserDataResponse(deviceId, platformId)
        }

        // Country and user model are written only after the API call returns; an exception while
        // saving them is caught, so the method still completes normally.
        try {
            val appSettings = AppSettingsManager(context)
            appSettings.setCountry(getCountryCode())
            appSettings.setUserModel(customerModel)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    override suspend fun logout() {
        val response = userApiService.logout()
        // A failed logout response throws here, before any local session state is touched.
        check(response.isSuccessful) { "Request error" }
        // The X-GALNEVIK-ID header from the logout response becomes the stored header UUID
        // preference.
        putStringPreference(context, "galnevikPreferences", "headerUuid", response.headers()["X-GALNEVIK-ID"])

        // Country falls back to the code kept in the settings store, while the user model is
        // cleared.
        val realm = AppSettingsStore("AppSettingsRealm")
        val appSettings = AppSettingsManager(context)
        appSettings.setCountry(realm.appSettings.countryCode)
        appSettings.setUserModel(null)

        clearUserSession()

        GalnevikApplication.retryCount = 0
        PuntosClienteWrapper.doExit(context)

        RateAppReminderManager.getInstance().resetHasPurchase()

        memoryCacheManager.clear()
        cacheCompat.clearSessionCache()
        // Emitting 0 resets anything observing the unread-notification count.
        unReadNotificationCount.emit(0)

        // Close failures are only logged, because the session has already been cleared by this
        // point.
        try {
            realm.close()
            appSettings.close()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override suspend fun updateProfile(data: MutableMap<String, Any>) {
        val userUpdateResponse = userApiService.updateProfile(HashMap(data))

        // A failed update throws before analytics identification and cache invalidation.
        check(userUpdateResponse.isSuccessful) { "Request error" }
        identifySegmentUser(context, getCustomerSnapshot(), userUpdateResponse.headers()["X-GALNEVIK-ID"])

        // Dropping the cached profile makes the next getProfile call refetch from the API.
        memoryCacheManager.remove("PROFILE_CACHE_KEY")
    }

}
