/*
 * Runs app startup: it counts analytics sessions, picks the path on each resume, fires the startup
 * configuration requests in parallel, waits for their completion events, and then opens
 * MainActivity or shows a store-unavailable screen. onResume checks the stored app settings. If
 * there are none, it shows the country picker, whose callback (onObjectReceived) later calls
 * loadStartupData. Otherwise it calls loadStartupData directly. loadStartupData fills pendingKeys
 * and hands a map of Retrofit calls to CallCoordinator. onCallFinished, subscribed on EventBus
 * between onStart and onStop, clears keys and retries proceedToNextScreen. Once no key is pending,
 * that method reads the cached store settings, publishes them, and routes the user.
 */
package com.galnevik.android.views

import app.action.AnalyticsEventType
import app.action.AnalyticsTracker
import analytics.InstallReferrerUtils
import app.cache.CountryInitializer
import app.cache.StoreConfigLoader
import app.cache.enqueueAllCallsJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import app.action.SessionEventData
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import callbacks.ObjectListener
import com.weldevex.dyapi.DYApi
import com.facebook.applinks.AppLinkData
import com.galnevik.android.R
import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.model.Security
import com.galnevik.android.model.cms.SlugRequest
import com.galnevik.android.model.realm.AppSettingsStore
import com.galnevik.android.model.store.StoreSettingsResponseModel
import com.galnevik.android.utils.GalnevikApplication
import app.config.AnalyticsConfig
import app.config.CountryInfo
import app.config.DifferentialKeys
import app.config.DurationConstants
import app.config.NumericConstants
import app.ui.ChangeCountryFragment
import app.events.ScreenNameEvent
import app.events.TextFlagEvent
import app.di.AppUtils
import app.di.AppUtils2
import app.di.CmsPageTypeToken
import app.di.CmsTextTypeToken
import app.di.StoreTypeToken
import app.di.StringListTypeToken
import app.di.MemoryCacheManager
import app.di.StoreSessionCache
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.cache.CallCoordinator
import app.cache.CountrySettings
import app.cache.StoreDependencies
import app.ui3.HiltAppCompatActivity
import app.ui3.SplashActionClickListener
import app.ui3.SplashStoreClickListener

class SplashActivity : HiltAppCompatActivity(), ObjectListener {

    /**
     * Set to this in onCreate and dereferenced with !! in onResume, which always runs after
     * onCreate, so the reference is present by then.
     */
    var splashActivity: SplashActivity? = null
    /**
     * Assigned in onResume. loadStartupData reads it, so loadStartupData must not run before the
     * first onResume.
     */
    lateinit var maintenanceLayout: RelativeLayout
    var countryFragment: ChangeCountryFragment? = null
    /**
     * Neither this property nor countrySettings is assigned in this class. Both must be
     * initialized before proceedToNextScreen reaches StoreConfigLoader and CountryInitializer, or
     * the lateinit access throws.
     */
    lateinit var storeDependencies: StoreDependencies
    lateinit var countrySettings: CountrySettings

    // Diferenciales + storeSettings
    val pendingKeys = ArrayList<String>()
    /**
     * Counts loadStartupData attempts. Only the retry button resets it, so every onResume, failed
     * pending call and country change adds one.
     */
    var retryCount = 0
    /**
     * Becomes true the first time proceedToNextScreen finds no pending keys, so routing runs at
     * most once. It is reset only when the store settings are missing from the cache.
     */
    var settingsRequested = false
    /**
     * Per-instance flag, so proceedToNextScreen posts FirstSession at most once per activity
     * instance.
     */
    var isFirstLaunch = true
    /**
     * Holds the stored DateLastSavedSession string. onCreate treats an empty value as a session
     * that has never been recorded.
     */
    var lastSavedSessionDate: String? = ""
    /**
     * The same pattern both writes and parses the session timestamp, so the stored strings always
     * round-trip. Precision is one second.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
    /**
     * Captured when the activity is constructed. onCreate compares it with the stored timestamp.
     */
    val now = Calendar.getInstance()

    /**
     * Kept in the companion, so a deferred link outlives this instance until some
     * proceedToNextScreen consumes it.
     */
    companion object {
        @JvmField
        var pendingUri: Uri? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Creates the fallback UUID once and persists it, so later launches reuse the same value.
        var fallbackUUID = AppUtils.getSharedPreferenceString(applicationContext, "galnevikPreferences", "fallbackUuid")
        if (fallbackUUID.isNullOrEmpty()) {
            fallbackUUID = UUID.randomUUID().toString()
            AppUtils.putStringPreference(applicationContext, "galnevikPreferences", "fallbackUuid", fallbackUUID)
        }

        AppUtils2.updateCrashlyticsUser(applicationContext)

        // Locks orientation to portrait only when the isTablet resource is false.
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        splashActivity = this

        val launchEvent = AnalyticsEventType.Launch
        AnalyticsTracker.getInstance().eventBus.post(launchEvent)
        // A deferred link target is stored in pendingUri. It reaches the MainActivity intent only
        // if it is set before proceedToNextScreen reads pendingUri.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
            appLinkData?.targetUri?.let { pendingUri = it }
        }

        val date = Calendar.getInstance()
        try {
            lastSavedSessionDate = AppUtils.getSharedPreferenceString(this, "galnevikPreferences", "DateLastSavedSession")

            // An empty stored date means the first recorded session: post FirstSession, stamp the
            // current time and start the counter at 1.
            if (lastSavedSessionDate == "") {
                AnalyticsEventType.FirstSession.let { event ->
                    AnalyticsTracker.getInstance().eventBus.post(event)
                }
                AppUtils.putStringPreference(this, "galnevikPreferences", "DateLastSavedSession", dateFormat.format(date.time))
                saveSessionCounter(1)
            } else {
                // Formatting now and parsing it again drops milliseconds to match the stored
                // precision. The stored date is rewritten only when a new session is counted, so
                // the 30-minute window starts at the last counted session, not the last launch.
                val before30Min: Long = AppUtils2.minutesBetween(dateFormat.parse(dateFormat.format(now.time)), dateFormat.parse(lastSavedSessionDate))
                if (before30Min >= 30) {
                    // Stays -1 only if reading the preference throws; then the saved counter
                    // becomes 0. A missing key reads as 0 and becomes 1. Example: a stored 4 saves
                    // 5 and posts Session with 5.
                    var counter: Int = -1
                    try {
                        val sharedPreferences = getSharedPreferences("galnevikPreferences", Context.MODE_PRIVATE)
                        counter = sharedPreferences.getInt("SessionCounter", 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AnalyticsEventType.FirstSession.let { event ->
                        AnalyticsTracker.getInstance().eventBus.post(event)
                    }
                    AppUtils.putStringPreference(this, "galnevikPreferences", "DateLastSavedSession", dateFormat.format(date.time))
                    saveSessionCounter(counter + 1)
                    AnalyticsTracker.getInstance().eventBus.post(SessionEventData(AnalyticsEventType.Session, counter + 1))
                }
            }
        } catch (ef: ParseException) {
            ef.localizedMessage
        }

        // Swaps the splash image for the mx country code. onObjectReceived repeats this after a
        // country is chosen.
        if (AppUtils.getCountryCode() == "mx") {
            val imageView = findViewById<ImageView>(R.id.ivSplash)
            imageView.setImageResource(R.drawable.splash_background_mx)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = getIntent().extras
        val data2 = getIntent().data
        val data3 = getIntent().toString()
    }

    override fun onResume() {
        super.onResume()

        val data = getIntent().extras
        val data2 = getIntent().data
        val data3 = getIntent().toString()

        val retryView = findViewById<RelativeLayout>(R.id.rlRetry)
        retryView.setOnClickListener(
            SplashActionClickListener(this, 0)
        )

        maintenanceLayout = findViewById<RelativeLayout>(R.id.rlMaintenance)
        // Hidden on every resume. loadStartupData may show it again once the retry limit is
        // passed.
        maintenanceLayout.visibility = View.GONE

        // Locking the application instance serializes this settings read with other code that
        // locks the same object. Every resume with saved settings starts a new load, and each load
        // counts toward retryCount.
        synchronized(GalnevikApplication.instance) {
            val realm = AppSettingsStore("AppSettingsRealm")
            if (realm.appSettings == null) {
                splashActivity!!.showChangeCountry()
            } else {
                splashActivity!!.loadStartupData()
            }
            try {
                // A failure to close is swallowed, so it does not block the startup path chosen
                // above.
                realm.close()
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, so any earlier registration is removed
        // first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        try {
            val info = packageManager.getPackageInfo(applicationContext.packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures!!) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val sign = Base64.encodeToString(md.digest(), Base64.DEFAULT)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.toString()
        }
    }

    override fun onStop() {
        super.onStop()
        // Once unregistered, TextFlagEvents posted while stopped are not delivered. pendingKeys
        // can then stay non-empty until the next resume starts a new load.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Starts a full startup load. It sets the DYApi evaluator for the country's view id and the
     * app version, enforces the retry limit, records the keys that gate navigation, builds the
     * request map, and launches it. Only keys in pendingKeys hold back proceedToNextScreen. The
     * other requests are sent but not awaited.
     */
    fun loadStartupData() {
        val viewId = AnalyticsConfig.analyticsViewIds[AppUtils2.getCountryCode2()] as String?
        val appVersion = AppUtils2.getAppVersionName(applicationContext)

        val arr = JSONArray()
        arr.put(appVersion)

        DYApi.getInstance().setEvaluator(viewId, arr, false)

        maintenanceLayout.visibility = View.GONE
        // retryCount is reset only by the retry button, so the fourth call since then, whether
        // from a failed event or a country change, shows the maintenance screen instead of loading.
        retryCount++
        if (retryCount > 3) {
            maintenanceLayout.visibility = View.VISIBLE
            return
        }

        // Cleared so that markers from an earlier attempt cannot block this one.
        pendingKeys.clear()

        // Marcadores para que el EventBus marque como terminado
        pendingKeys.add("AllowedDomainListKey")
        // Store settings are always requested, with no cache check, so this marker is always
        // pending until its call reports success.
        pendingKeys.add("StoreSettingsCacheKey")

        val map = HashMap<String, Any?>()
        map["StoreSettingsCacheKey"] = RetrofitClient.sharedInstance().storeAPIService.getStore()

        // Si ya está cacheado, removemos el pending
        if (MemoryCacheManager.getInstance()
                .get("AllowedDomainListKey", NumericConstants.minutesPerDay, StringListTypeToken().getType()) == null
        ) {
            map["AllowedDomainListKey"] = RetrofitClient.sharedInstance().configsAPIService.getAllowedUrlDomainList()
        } else {
            // When the domain list is already cached, nothing is requested and its marker is
            // dropped. Store settings then gate navigation alone.
            pendingKeys.remove("AllowedDomainListKey")
        }

        // Each differential key missing from the day-long cache gets a static CMS request by its
        // slug. These keys are never added to pendingKeys, so a failure is ignored by
        // onCallFinished.
        for ((key, value) in DifferentialKeys.differentialDescriptions) {
            val cacheKey = key.toString()
            val slug = value.toString()
            if (MemoryCacheManager.getInstance()
                    .get(cacheKey, DurationConstants.minutesPerDay, CmsTextTypeToken().getType()) == null
            ) {
                map[cacheKey] = RetrofitClient.sharedInstance().cmsAPIService.getStaticCMS(slug)
            }
        }

        // Otros CMS, sin marcadores en pendingKeys
        val falabellaReturns = RetrofitClient.sharedInstance().cmsAPIService.getInfoCMS(SlugRequest("returns-success-falabella"))
        // This and the next three CMS requests are sent on every load, without a cache check.
        map["FalabellaReturnsInfoKey"] = falabellaReturns

        val sodimacReturns = RetrofitClient.sharedInstance().cmsAPIService.getInfoCMS(SlugRequest("returns-success-sodimac"))
        map["SodimacReturnsInfoKey"] = sodimacReturns

        val tottusReturns = RetrofitClient.sharedInstance().cmsAPIService.getInfoCMS(SlugRequest("return-success-tottus-complete"))
        map["TottusReturnsInfoKey"] = tottusReturns

        val cmrBanner = RetrofitClient.sharedInstance().cmsAPIService.getMenuCMS(SlugRequest("cmr-card-link"))
        map["CmrCardBannerInfoKey"] = cmrBanner

        // Both recommendation configs are requested only when their cache entries, read with a
        // lifetime argument of 5, are absent.
        if (MemoryCacheManager.getInstance().get("PersonalizedRecommendationsProductKey", 5, CmsPageTypeToken().getType()) == null) {
            map["PersonalizedRecommendationsProductKey"] = RetrofitClient.sharedInstance()
                .cmsAPIService.getPersonalizedRecommendationConfig(
                    SlugRequest("product")
                )
        }
        if (MemoryCacheManager.getInstance().get("PersonalizedRecommendationsCartKey", 5, CmsPageTypeToken().getType()) == null) {
            map["PersonalizedRecommendationsCartKey"] = RetrofitClient.sharedInstance()
                .cmsAPIService.getPersonalizedRecommendationConfig(
                    SlugRequest("cart")
                )
        }

        map["promotionsBannerKey"] = RetrofitClient.sharedInstance().cmsAPIService.getPromotionalBannerConfig(SlugRequest("promotions-banner"))

        // The map holds Calls of different response types. The cast is unchecked because of type
        // erasure, so CallCoordinator gets them as Call<Any>.
        @Suppress("UNCHECKED_CAST")
        val cc = CallCoordinator(map as HashMap<String, Call<Any>>, applicationContext)
        // enqueueAllCallsJob runs on the coordinator's scope. Completion is observed through
        // TextFlagEvents whose text is a map key, handled in onCallFinished.
        cc.scope.launch { enqueueAllCallsJob(cc.scope, cc) }

        // Entrar al flujo con eventos del EventBus
        // (si no hay cache, se irá pidiendo remoto y se completará el pendingKeys).
        proceedToNextScreen()
    }

    /**
     * Callback from ChangeCountryFragment. A true value means a country was set: the memory cache
     * is cleared so data for the previous country is not reused, and a new load starts. Any other
     * value, including null, finishes the activity. countryFragment!! relies on showChangeCountry
     * having created the fragment.
     */
    override fun onObjectReceived(obj: Any?) {
        if (obj is Boolean && AppUtils.booleanOrFalse(obj)) {
            if (AppUtils.getCountryCode() == "mx") {
                val imageView = findViewById<ImageView>(R.id.ivSplash)
                imageView.setImageResource(R.drawable.splash_background_mx)
            }
            MemoryCacheManager.getInstance().clear()
            loadStartupData()
            countryFragment!!.closeSheet()
        } else {
            finish()
        }
    }

    /**
     * Creates the picker at most once per instance, so repeated resumes do not add it again. An
     * empty country code is passed in. commitAllowingStateLoss lets the add go through even after
     * the state is saved.
     */
    fun showChangeCountry() {
        if (countryFragment == null) {
            val bundle = Bundle()
            bundle.putString(CountryInfo.countryCodeKey, "")
            countryFragment = ChangeCountryFragment()
            countryFragment!!.arguments = bundle
            countryFragment!!.countryCallback = this
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().add(countryFragment!!, "ChangeCountry").commitAllowingStateLoss()
        }
    }

    /**
     * Delivered on the main thread, so pendingKeys is changed only there. Success removes the key
     * (no effect for keys that are not pending) and retries navigation. A failure triggers a full
     * reload only for a pending key. Example: a resume is attempt 1, and three store-settings
     * failures make attempts 2, 3 and 4; the fourth shows maintenance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallFinished(data: TextFlagEvent) {
        val key = data.text
        val ok = data.flag

        if (ok) {
            pendingKeys.remove(key)
            proceedToNextScreen()
            return
        }

        if (pendingKeys.contains(key)) {
            loadStartupData()
        }
    }

    /**
     * Called after each load and each successful call, but it goes past the guards only once every
     * gating key has succeeded.
     */
    fun proceedToNextScreen() {
        // 1) esperar a que terminen los diferenciales
        if (pendingKeys.size != 0) return

        // 2) evitar loops
        if (settingsRequested) return
        // Set before the cache read, so a success event that arrives during this method cannot
        // start a second pass.
        settingsRequested = true

        // 3) ahora sí leer store settings del cache
        val cached = MemoryCacheManager.getInstance()
            .get("StoreSettingsCacheKey", DurationConstants.minutesPerWeek, StoreTypeToken().getType())
                as StoreSettingsResponseModel?

        if (cached == null) {
            // si no hay cache, entonces se vuelve a cargar
            settingsRequested = false
            // The reload calls this method again at its end. It returns early there because
            // pendingKeys has just been refilled.
            loadStartupData()
            return
        }

        // Store settings are published to StoreSessionCache before the security client, store config
        // and country setup below read them.
        StoreSessionCache.getInstance().currencyFormats = cached.storeModel.currencyFormats
        StoreSessionCache.getInstance().setStoreSettings(cached)

        val settings = StoreSessionCache.getInstance().storeSettings
        // The secure client is set up only when the store flag is true. APPCHECK is chosen when
        // Play services are available, SYSINTEGRITY otherwise.
        if (settings?.storeModel?.securityTokenAndroidEnabled == true) {
            val securityType = if (AppUtils2.isPlayServicesAvailable(this)) {
                Security.APPCHECK
            } else {
                Security.SYSINTEGRITY
            }
            RetrofitClient.sharedInstance().configureSecureClient(this, securityType)
        }

        // runBlocking holds the main thread until the store config has loaded, so
        // CountryInitializer and routing see the loaded config.
        runBlocking { StoreConfigLoader(storeDependencies, cached.storeModel).load() }
        CountryInitializer(countrySettings, cached.storeModel.countryCode).initialize()

        // A deferred link becomes this intent's data and is cleared, so it is applied once.
        if (pendingUri != null) {
            intent.data = pendingUri
            pendingUri = null
        }

        val intentMainView = Intent(baseContext, MainActivity::class.java)

        // Deep links, push payloads and shortcuts are handled only when the app store is
        // available.
        if (StoreSessionCache.getInstance().appStoreAvailable) {
            var shortcutName = ""
            if (intent.extras != null) {
                try {
                    val extras = intent.extras!!
                    // For non-empty extras whose _sid equals the marker checked here, the
                    // deep-link extra loses its app path prefix and is wrapped as JSON under key
                    // u. The original extra is then removed and the bundle is nested as payload.
                    // Any exception, such as a missing extra hitting !!, is swallowed.
                    if (!AppUtils.bundleToMap(extras).isEmpty() && extras.getString("_sid") == "SFMC") {
                        val payloadExtras = intent.extras!!
                        val payload = JSONObject()
                        val deepLink = intent.extras!!
                            .getString(GalnevikApplication.appContext.getString(R.string.label_salesforce_od))!!
                            .replace(GalnevikApplication.appContext.getString(R.string.label_galnevikPath), "")
                        payload.put(GalnevikApplication.appContext.getString(R.string.label_deepLink), deepLink)
                        payloadExtras.putString("u", payload.toString())
                        payloadExtras.remove(GalnevikApplication.appContext.getString(R.string.label_salesforce_od))
                        extras.putBundle("payload", payloadExtras)
                        intent.replaceExtras(extras)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
                // A payload is split into path and query. The path goes back into u, and the
                // parsed filters are added only when non-empty. The extras are copied to the
                // MainActivity intent only if the JSON parses.
                val payloadBundle = intent.extras!!.getBundle("payload")
                if (payloadBundle != null) {
                    try {
                        val payloadText = payloadBundle.getString("u", "")
                        val payload = JSONObject(payloadText)
                        val deepLinkParts = AppUtils.parseDeepLink(
                            null,
                            payload.getString(GalnevikApplication.appContext.getString(R.string.label_deepLink))
                        )
                        val deepLink = deepLinkParts[0]
                        val filters = AppUtils.parseQueryString(deepLinkParts[1])
                        payload.put(GalnevikApplication.appContext.getString(R.string.label_deepLink), deepLink)
                        payloadBundle.putString("u", payload.toString())
                        if (!filters.isEmpty()) {
                            payloadBundle.putSerializable("filters", filters)
                        }
                        intentMainView.replaceExtras(intent.extras)
                    } catch (e: JSONException) {
                        e.localizedMessage
                    }
                } else {
                    // With no payload, a shortcut launch posts its name as a ScreenNameEvent when
                    // the name is non-empty. The install-referrer deep link is then applied to the
                    // MainActivity intent.
                    try {
                        if (intent.extras!!.getString("sourceIntent", "") == "shortcut") {
                            val name = intent.extras!!.getString("shortcutName", "")
                            if (name != null) {
                                shortcutName = name
                            }
                            if (shortcutName.isNotEmpty()) {
                                AnalyticsTracker.getInstance().eventBus.post(ScreenNameEvent(shortcutName))
                            }
                        }
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                    InstallReferrerUtils.handleDeepLink(this, intentMainView, GalnevikApplication.appContext)
                }
            } else {
                InstallReferrerUtils.handleDeepLink(this, intentMainView, GalnevikApplication.appContext)
            }
        }
        if (isFirstLaunch) {
            isFirstLaunch = false
            val firstSessionEvent = AnalyticsEventType.FirstSession
            AnalyticsTracker.getInstance().eventBus.post(firstSessionEvent)
        }

        // Compares the versions part by part, padding missing parts with 0. Examples: 2.10.0
        // against a minimum of 2.9 is allowed (10 > 9). 2.9 against 2.10 is blocked. 2.9 against
        // 2.9.0 is allowed, since all parts are equal. A non-numeric part blocks.
        val forceUpdate = cached.storeModel.appStoreAvailability.forceUpdate
        val versionName = AppUtils2.getAppVersionName(baseContext)
        val storeAppVersion = forceUpdate.appMinAndroidVersion
        var appVersionAllowed = true

        // la versión instalada debe ser mayor o igual a la mínima requerida
        if (versionName != storeAppVersion) {
            val installedVersionParts = versionName.split(".")
            val newVersionParts = storeAppVersion.split(".")
            val length = installedVersionParts.size.coerceAtLeast(newVersionParts.size)
            for (i in 0 until length) {
                try {
                    val installedVer = Integer.parseInt(installedVersionParts.getOrElse(i) { "0" })
                    val newVer = Integer.parseInt(newVersionParts.getOrElse(i) { "0" })
                    if (installedVer > newVer) {
                        appVersionAllowed = true
                        break
                    }
                    if (installedVer < newVer) {
                        appVersionAllowed = false
                        break
                    }
                } catch (e: NumberFormatException) {
                    appVersionAllowed = false
                    break
                }
            }
        }

        // A blocked version still opens MainActivity, with forcedUpdate true. finish removes the
        // splash screen from the back stack.
        if (!appVersionAllowed) {
            intentMainView.putExtra("forcedUpdate", true)
            startActivity(intentMainView)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        } else if (StoreSessionCache.getInstance().appStoreAvailable) {
            intentMainView.putExtra("forcedUpdate", false)
            startActivity(intentMainView)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        } else {
            // setStoreSettings(cached) ran earlier in this method, which is what the !! relies on.
            val storeAvailability = StoreSessionCache.getInstance().storeSettings!!.storeModel.appStoreAvailability
            val storeStatus = storeAvailability.status

            val btnMyOrders = findViewById<Button>(R.id.btnMyOrders)
            val btnSplashAction = findViewById<Button>(R.id.btnDownloadApp)
            val title = findViewById<TextView>(R.id.tvMainDescription)
            val description = findViewById<TextView>(R.id.tvSecDescription)
            val instructions = findViewById<TextView>(R.id.tvContactDescription)
            val link = findViewById<TextView>(R.id.tvInfoUrl)

            title.setText(HtmlCompat.fromHtml(storeStatus.mainText, HtmlCompat.FROM_HTML_MODE_LEGACY))

            val btnDescription = storeStatus.appDownload
            // The download button appears only when it is flagged to show and has a non-empty
            // Android URL.
            if (btnDescription.isShow && btnDescription.androidUrl.isNotEmpty()) {
                btnSplashAction.visibility = View.VISIBLE
                btnSplashAction.text = btnDescription.buttonTitle
                btnSplashAction.setOnClickListener(SplashStoreClickListener(this, storeStatus, 0))
            }

            description.visibility = if (storeStatus.secondaryText.isEmpty()) View.GONE else View.VISIBLE
            description.text = storeStatus.secondaryText
            if (storeStatus.isShowMyOrders) {
                btnMyOrders.visibility = View.VISIBLE
                btnMyOrders.setOnClickListener(SplashActionClickListener(this, 1))
            }
            instructions.visibility = if (storeStatus.contactText.isEmpty()) View.GONE else View.VISIBLE
            instructions.text = storeStatus.contactText
            if (storeStatus.contactUrl.isNotEmpty()) {
                link.visibility = View.VISIBLE
                link.setOnClickListener(SplashStoreClickListener(this, storeStatus, 1))
            }
            val root = findViewById<View>(R.id.llEmptyState)
            root.visibility = View.VISIBLE
        }
    }

    /**
     * commit writes synchronously, so the counter is stored before onCreate goes on. Failures are
     * only printed.
     */
    fun saveSessionCounter(counter: Int) {
        try {
            val sharedPreferences = getSharedPreferences("galnevikPreferences", Context.MODE_PRIVATE)
            sharedPreferences.edit().putInt("SessionCounter", counter).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
