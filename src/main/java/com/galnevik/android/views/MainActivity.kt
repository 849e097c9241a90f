/*
 * Hosts the bottom-navigation shell. onCreate selects one of three outcomes: the orders graph with
 * the bar hidden, the main graph, or a forced-update message. It also prepares the account badge,
 * configures Kount device data collection for the country's merchant id, and registers with
 * EventBus. Registration is repeated in onStart and removed in onStop, so the subscribers run only
 * while the activity is started. The sticky push-notification event is the exception: it arrives
 * on the next registration and is then removed. onNewIntent hands PayPal billing tokens to the
 * PaymentMethodsViewModel scoped to the current back stack entry.
 */
package com.galnevik.android.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.account.AccountBadgeRepository
import app.action.HomeBannerClickEvent
import app.address.actions.ConfirmLinkPaypal
import app.adapters2.OnClickDispatcher
import app.config.CountryIds
import app.core.EventNameMap
import app.di.AppUtils
import app.di.StoreSessionCache
import app.events.BannerClickEvent
import app.events.BannerClickType
import app.events.IntEvent
import app.events.ResultEvent
import app.events.ToggleEvent
import app.listeners.OtpResultListener
import logging.ErrorLogger
import app.modal.StaticPageFragment
import app.modal.TwoButtonModal
import app.ui.enums.ScreenName
import app.ui3.CartBadgeCallback
import app.ui3.MainHiltActivity
import app.ui3.MainNavigationListener
import com.google.android.material.badge.BadgeDrawable
import com.kount.api.DataCollector
import com.galnevik.android.R
import com.galnevik.android.model.realm.UserPreferenceStore
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import com.galnevik.android.utils.GalnevikApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MainHiltActivity() {

    val eventNameMap = EventNameMap()

    /**
     * Pops the navigation stack when a previous entry exists. Only at the graph's root does it
     * fall back to the default back handling.
     */
    override fun onBackPressed() {
        try {
            val navBackStackEntry = this.navController.previousBackStackEntry
            if (navBackStackEntry == null) {
                super.onBackPressed()
            } else {
                this.navController.popBackStack()
            }
        } catch (e: Exception) {
            // Exceptions from back handling are printed and not rethrown.
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        val intentFilter = BaseActivity.finishAllFilter
        registerReceiver(finishReceiver, intentFilter)
        // Set to true while this activity exists. onDestroy sets it back to false.
        BaseActivity.finishAllRequested = true

        // Stays "" unless the launching extras carry a "Source" string.
        var src = ""

        bottomNavigation = findViewById(R.id.bottomNavigation)
        bottomNavigation.setOnItemReselectedListener(MainNavigationListener(this))

        // Hidden badge on the account tab, shown once its state is loaded
        val badge = bottomNavigation.getOrCreateBadge(R.id.myAccount)
        // Both offsets come from dimension resources. The badge starts hidden, and the callback
        // receives it when the account badge state loads.
        badge.verticalOffset = resources.getDimensionPixelSize(R.dimen.margin_mid)
        badge.badgeGravity = BadgeDrawable.TOP_END
        badge.horizontalOffset = resources.getDimensionPixelSize(R.dimen.margin_compact)
        badge.setVisible(false)
        AccountBadgeRepository.loadBadgeState(CartBadgeCallback(badge))

        NavigationUI.setupWithNavController(bottomNavigation, navController)

        // Set after setupWithNavController, so it replaces the item-selected listener that
        // NavigationUI installs there.
        bottomNavigation.setOnItemSelectedListener(MainNavigationListener(this))
        emptyStateView.visibility = View.GONE

        if (intent != null && intent.extras != null) {
            src = intent.extras?.getString("Source", "").orEmpty()
        }

        // An early return leaves no graph set, skips data collection and skips the EventBus
        // registration here. onStart still registers.
        if (!ensureSession()) {
            return
        }
        UserPreferenceStore.savePreference("-1", "internationalProducts", "1")

        var isForcedUpdate = false
        if (intent != null && intent.extras != null) {
            isForcedUpdate = intent.getBooleanExtra("forcedUpdate", false)
        }

        // Example: appStoreAvailable false and src "splashactivity" load the orders graph and hide
        // the bar. appStoreAvailable false from any other source, without forcedUpdate, loads the
        // main graph.
        if (!StoreSessionCache.getInstance().appStoreAvailable && src.equals("SplashActivity", ignoreCase = true)) {
            val navHost = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            val inflater = navHost.navController.navInflater
            val graphNd = inflater.inflate(R.navigation.orders)
            val navController = navHost.navController
            navController.setGraph(graphNd, null)
            bottomNavigation.visibility = View.GONE
        } else if (!isForcedUpdate) {
            val navHost = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            val inflater = navHost.navController.navInflater
            val graphNd = inflater.inflate(R.navigation.main_nav)
            val navController = navHost.navController
            navController.setGraph(graphNd, null)

        } else {
            try {
                val force = StoreSessionCache.getInstance().storeSettings.storeModel.appStoreAvailability.forceUpdate
                val minAndroidVersion = force.appMinAndroidVersion
                // Escaped "\\n" sequences in the server message become real line breaks. Any
                // exception in the settings chain is logged, and no graph is set.
                showNoConnection(force.title, force.message.replace("\\n", "\n"),
                    OnClickDispatcher(14, this, minAndroidVersion)
                )
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

        // The lookup uses the device country code. A country missing from the map gives null,
        // which is passed to AppUtils.integerOrZero.
        val countryId = CountryIds.countryIds[AppUtils.getCountryCode()]
        val merchantId = AppUtils.integerOrZero(countryId)

        // Device data collection runs only for countries with a configured merchant id
        if (merchantId > 0) {
            // Configures the DataCollector singleton with this activity as context, location
            // collection on, and the production environment.
            val dataCollector = DataCollector.getInstance()
            dataCollector.setContext(this)
            dataCollector.setMerchantID(merchantId)
            dataCollector.setLocationCollectorConfig(DataCollector.LocationConfig.COLLECT)
            dataCollector.setEnvironment(DataCollector.ENVIRONMENT_PRODUCTION)
        }

        // EventBus rejects registering the same subscriber twice, so any existing registration is
        // removed first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
            e.localizedMessage
        }
        // Cleared after the receiver is released. onCreate sets it back to true.
        BaseActivity.finishAllRequested = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(response: ToggleEvent) {

        val contest = StoreSessionCache.getInstance().storeSettings.storeModel.contest
        // A null contest fails the isActive check, so a missing contest shows nothing.
        if (contest?.isActive == true && contest.isSubscriptionEnabled) {
            val bundle = Bundle()
            if (contest.isOpenExternalRegisterLandingPage) {
                bundle.putString("title", contest.name)
                bundle.putString("description", this.getString(R.string.label_pageOpenInBrowser))
                bundle.putString("buttonText", this.getString(R.string.label_continue))
                bundle.putInt("imageResource", R.drawable.modal_checkout_galnevik)
                // The listener is a static field on TwoButtonModal, so it has to be assigned
                // before the modal is shown.
                TwoButtonModal.listener = OtpResultListener(14, this, contest)
                val modal = TwoButtonModal()
                modal.arguments = bundle
                modal.resultPending = true
                modal.show(supportFragmentManager, TwoButtonModal::class.java.simpleName)

            } else {
                bundle.putString("staticContentTitle", contest.name)
                bundle.putString("staticContent", contest.registerLandingPage)
                bundle.putBoolean("staticContentIsCMS", false)
                // Otherwise the landing page content opens in a dialog fragment as non-CMS static
                // content.
                StaticPageFragment.newInstance(bundle).show(supportFragmentManager, "ContestLading")
            }
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Reads the activity's current intent rather than the argument.
        val data = this.intent.data
        if (data?.host.orEmpty().equals("paypal-billing-redirect", ignoreCase = true)) {

            val token = data?.getQueryParameter("token").orEmpty()
            val baToken = data?.getQueryParameter("ba_token").orEmpty()

            try {
                // The view model is scoped to the current back stack entry. A null entry fails the
                // cast and the exception is logged.
                ViewModelProvider(navController.currentBackStackEntry as ViewModelStoreOwner)
                    .get(PaymentMethodsViewModel::class.java)
                    .handleIntent(ConfirmLinkPaypal(token, baToken, null))

                // Data is cleared only after handleIntent succeeds, so a failed attempt leaves it
                // in the intent.
                this.intent.data = null

            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPushNotificationEvent(response: ResultEvent) {
        val bundle = response.bundle
        // The enabled flag acts as a one-shot gate: it is cleared before navigating, so only one
        // push event navigates until something sets it again.
        if (GalnevikApplication.enabled) {
            GalnevikApplication.enabled = false
            val screen = response.target
            if (screen != null && bundle != null) {
                try {
                    navController.currentDestination?.parent?.startDestinationId?.let {
                        // When the current graph's start destination is not homeTabs, HOME_TABS is
                        // opened first and the target screen is opened on top of it.
                        if (it != R.id.homeTabs) {
                            navigateTo(null, ScreenName.HOME_TABS)
                        }
                    }
                    navigateTo(bundle, screen)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        }
        val count = response.count
        // Negative counts are not forwarded. Zero and above are reposted as a sticky IntEvent.
        if (count >= 0) {
            EventBus.getDefault().postSticky(IntEvent(count))
        }
        // The sticky event is consumed once handled
        EventBus.getDefault().removeStickyEvent(response)
    }

    override fun onStart() {
        super.onStart()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Events posted while stopped are missed, apart from sticky ones, which are delivered on
        // the next onStart registration.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun trackBannerEvent(event: BannerClickEvent?) {
        if (event != null) {
            if (event.type == BannerClickType.BANNER_HOME_CLICK) {
                EventBus.getDefault().post(HomeBannerClickEvent(event.bannerId, event.params, event.position, event.index))
            }
        }
    }

    /**
     * Intentionally a no-op here.
     */
    override fun onResponse(status: String, enabled: Boolean) {}

    /** The cart presenter's items have loaded (or failed to): the cart is updated, as BaseActivity does. */
    override fun onDismiss() = onCartUpdated()

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
