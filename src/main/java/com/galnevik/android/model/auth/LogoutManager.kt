/*
 * Clears local user state on logout and starts the server logout call. executeLogout logs an
 * analytics event, sets the user model to null while keeping the country code, clears the activity
 * session and the store session cache, resets the retry count, refreshes the cart badge, clears
 * the cache and the rate-app purchase flag, and then closes the stores it opened.
 * performLogoutRequest only enqueues the request, and LogoutCallback receives the result together
 * with this manager.
 */
package com.galnevik.android.model.auth

import android.content.Context
import app.action.AnalyticsEventType
import app.action.AnalyticsTracker
import cache.clearCache
import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.model.realm.AppSettingsStore
import com.galnevik.android.model.realm.RateAppReminderManager
import com.galnevik.android.model.settings.AppSettingsManager
import com.galnevik.android.utils.GalnevikApplication
import com.galnevik.android.views.BaseActivity
import listeners.ResetPasswordInterface
import app.di.AppUtils2
import app.di.StoreSessionCache

class LogoutManager {

    /**
     * Stays null when the two-argument constructor is used, so executeLogout, which dereferences
     * it with !!, needs the three-argument constructor.
     */
    private var baseActivity: BaseActivity? = null
    val context: Context
    val logoutViewModelInterface: ResetPasswordInterface
    var appSettingsRealmManager: AppSettingsStore? = null
        private set

    constructor(context: Context, logoutViewModelInterface: ResetPasswordInterface) {
        this.context = context
        this.logoutViewModelInterface = logoutViewModelInterface
    }

    constructor(context: Context, logoutViewModelInterface: ResetPasswordInterface, baseActivity: BaseActivity) {
        
        this.context = context
        this.logoutViewModelInterface = logoutViewModelInterface
        this.baseActivity = baseActivity
    }

    fun executeLogout() {
        AnalyticsTracker.getInstance().trackEvent(
            AnalyticsEventType.Logout)

        val appSettingsStore = AppSettingsStore("AppSettingsRealm")
        val appSettingsManager = AppSettingsManager(baseActivity)
        // The country code is read from the store and written back before the user model is set to
        // null, so the country setting is kept across logout.
        appSettingsManager.setCountry(appSettingsStore.appSettings.countryCode)
        appSettingsManager.setUserModel(null)
        appSettingsRealmManager = AppSettingsStore("AppSettingsRealm")
        baseActivity!!.clearSession()
        StoreSessionCache.getInstance().clearSession()
        GalnevikApplication.retryCount = 0
        baseActivity!!.updateCartBadge()
        clearCache(context)
        val reviewReminderManager = RateAppReminderManager.getInstance()
        reviewReminderManager.resetHasPurchase()

        // Failures while closing are caught so that they do not reach the caller after the session
        // state has already been cleared.
        try {
            appSettingsStore.close()
            appSettingsManager.close()
            appSettingsRealmManager?.close()
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * The server logout is enqueued asynchronously; its result arrives through
     * LogoutCallback, which holds this manager.
     */
    fun performLogoutRequest() {
        AppUtils2
        RetrofitClient.sharedInstance().authAPIService.logout().enqueue(LogoutCallback(this))
    }

    companion object {
        @JvmField
        val TAG: String = LogoutManager::class.java.simpleName
    }
}
