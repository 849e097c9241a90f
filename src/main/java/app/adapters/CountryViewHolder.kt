/*
 * Binds one country row and, when its container is tapped, switches the app to that country.
 * onClick marks the row's code as selected, rebinds the list and initializes data for the new
 * code. It then takes one of two paths. If the hosting fragment has a country callback, it saves
 * the country, clears the stored user and reports a flag to the callback. Otherwise it records the
 * selection, clears or logs out the session, and wipes the wishlist and caches. Both paths end by
 * resetting the shared Retrofit client and posting a CountrySelectionEvent.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.CountryAdapter
import com.facebook.AccessToken
import app.cache.CountryInitializer
import app.cache.clearSessionCache
import app.cache2.clearSavedWishlist
import app.config.CountryFlags
import app.di.AppUtils
import app.di.MemoryCacheManager
import app.events.CountrySelectionEvent
import app.listeners.CountryListener
import app.ui.ChangeCountryFragment
import com.galnevik.android.R
import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.model.entities.CountryModel
import com.galnevik.android.model.realm.AppSettingsStore
import com.galnevik.android.model.realm.RateAppReminderManager
import com.galnevik.android.model.settings.AppSettingsManager
import com.galnevik.android.views.BaseActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val countryName: TextView = itemView.findViewById(R.id.tvCountryName)
    val siteUrl: TextView = itemView.findViewById(R.id.tvSiteUrl)
    val countryFlag: ImageView = itemView.findViewById(R.id.ivCountry)
    val checkIcon: ImageView = itemView.findViewById(R.id.ivCountryCheck)
    /**
     * country and listener must be assigned before any click, because onClick reads both and an
     * unassigned lateinit property throws.
     */
    lateinit var country: CountryModel
    /**
     * The selected code; null when no country is selected yet, so no row counts as already
     * selected.
     */
    var countryCode: String? = null
    lateinit var listener: CountryListener

    init {
        // The click is attached to the llCountry layout inside the row, not to itemView itself.
        itemView.findViewById<LinearLayout>(R.id.llCountry).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Tapping a row whose code already equals countryCode does nothing; while countryCode is
        // null, any tap proceeds.
        if (countryCode != country.code) {
            countryCode = country.code
            val code = country.code

            // The listener must be a ChangeCountryFragment, since the rest of the method reads
            // that fragment's list, holders, callback and stores.
            val fragment = listener as ChangeCountryFragment
            (fragment.countryList.adapter as CountryAdapter).notifyDataSetChanged()
            CountryInitializer(fragment.childHolder, code).initialize()
            if (fragment.countryCallback != null) {
                val settingsManager = AppSettingsManager(fragment.context)
                settingsManager.setCountry(code)
                settingsManager.setUserModel(null)
                fragment.hasCallback = false
                if (fragment.countryCallback != null) {
                    try {
                        val store = AppSettingsStore("AppSettingsRealm")
                        // The callback gets true only when stored settings exist and
                        // AppUtils.booleanOrFalse accepts the CountryFlags.byCountry entry for
                        // their country code; otherwise it gets false.
                        if (store.appSettings != null
                                && AppUtils.booleanOrFalse(CountryFlags.byCountry[store.appSettings.countryCode])) {
                            fragment.countryCallback!!.onObjectReceived(true)
                        } else {
                            fragment.countryCallback!!.onObjectReceived(false)
                        }
                        store.close()
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
                try {
                    settingsManager.close()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            } else {
                fragment.selectedCountry = code
                // Logged-out users go through clearSessionAndExit. Logged-in users are logged out,
                // keep the new country in settingsStore, and lose the current access token and the
                // activity session.
                if (!AppUtils.isUserLoggedIn(fragment.context)) {
                    ChangeCountryFragment.clearSessionAndExit(fragment)
                } else {
                    fragment.logout2()
                    fragment.settingsStore.setCountry(code)
                    // Setting the current AccessToken to null clears the Facebook SDK login state.
                    AccessToken.setCurrentAccessToken(null)
                    try {
                        // The activity must be a BaseActivity; any exception from this step is
                        // caught.
                        if (fragment.activity != null) {
                            (fragment.activity as BaseActivity).clearSession()
                        }
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
                val context = fragment.requireContext()
                // runBlocking holds the calling thread until the suspend clear finishes, so the
                // wishlist is gone before the event below is posted.
                runBlocking { clearSavedWishlist(context) }
                MemoryCacheManager.getInstance().clear()
                RateAppReminderManager.getInstance().resetHasPurchase()
                runBlocking { clearSessionCache(fragment.toolbarHolder) }
            }

            // Runs on both paths after the stores and caches are updated, so receivers of
            // CountrySelectionEvent act on the new country state.
            RetrofitClient.sharedInstance().cleanRetrofitClient()
            EventBus.getDefault().post(CountrySelectionEvent(code))
        }
    }
}
