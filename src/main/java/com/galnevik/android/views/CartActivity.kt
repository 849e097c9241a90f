/*
 * Hosts the cart navigation graph and forwards checkout and PayPal deep links to the rest of the
 * app. onCreate registers finishReceiver, returns early when ensureSession fails, and otherwise
 * starts the graph at checkoutMainFragment when the launching intent has "buy" true, or at
 * cartFragment when it does not. onDestroy unregisters the receiver. onNewIntent reads the
 * activity's current intent rather than its argument. It re-navigates only after the first new
 * intent following a fresh creation, then turns recognised deep-link hosts into sticky EventBus
 * events and clears the intent data so they are not handled twice.
 */
package com.galnevik.android.views

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavOptions
import payment.DeepLinkEvent
import paypal.PayPalRedirectEvent
import app.di.StoreSessionCache
import app.ui.enums.ScreenName
import app.ui3.CartHiltActivity
import com.galnevik.android.R
import com.galnevik.android.fragments.cart.ND_CartFragment
import com.galnevik.android.utils.GalnevikApplication
import org.greenrobot.eventbus.EventBus

class CartActivity : CartHiltActivity() {
    /**
     * True only when onCreate ran with no saved state. onNewIntent sets it back to false on any
     * call where it does not navigate, so the first new intent after a fresh start never
     * re-navigates.
     */
    var firstLaunch = false

    /**
     * PRODUCT_DETAILS requires a non-null bundle, because it is dereferenced with !!. Every other
     * screen is passed unchanged to the superclass.
     */
    override fun navigateTo(bundle: Bundle?, screen: ScreenName) {
        when (screen) {
            ScreenName.PRODUCT_DETAILS -> {
                val origin = ND_CartFragment::class.java.simpleName
                // Tags the product detail screen with "origin" set to the simple name of
                // ND_CartFragment.
                bundle!!.putString("origin", origin)
                openProductDetail(bundle)
            }
            else -> super.navigateTo(bundle, screen)
        }
    }

    override fun onBackPressed() {
        try {
            // The superclass pops first, so the count checked below is the count left after this
            // back press.
            super.onBackPressed()
            val fragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount == 0) {
                // The fade transition is applied only when no fragment entries remain.
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
            }
        } catch (e: Exception) {
            // Exceptions from the back handling are printed and not rethrown.
            e.printStackTrace()
        }
    }

    public override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        val intentFilter = BaseActivity.finishAllFilter
        // Registered before the session check, so the receiver is also active when onCreate
        // returns early, and onDestroy can always try to unregister it.
        registerReceiver(finishReceiver, intentFilter)

        if (!ensureSession()) {
            return
        }

        StoreSessionCache.getInstance().regionMap = null

        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.cart)

        // Recorded before the graph is set, for onNewIntent to read later.
        firstLaunch = savedInstance == null

        // On recreation no start destination is set here, so the newly inflated graph keeps the
        // one declared in R.navigation.cart.
        if (savedInstance == null) {
            val extras = intent.extras
            if (extras != null && extras.getBoolean("buy", false)) {
                graph.setStartDestination(R.id.checkoutMainFragment)
            } else {
                graph.setStartDestination(R.id.cartFragment)
            }
        }
        // The launching extras become default arguments for the graph's destinations.
        graph.addInDefaultArgs(intent.extras)
        navController.setGraph(graph, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
            // The exception is swallowed, for example when the receiver is no longer registered.
            e.localizedMessage
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = this.intent.extras
        val currentDestination = navController.currentDestination
        // singleTop together with an inclusive pop to cartFragment removes the existing cart entry
        // before the new destination is pushed.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.cartFragment, true)
            .build()

        // Example: with extras present, firstLaunch false, the flag enabled and checkout on
        // screen, buy=false navigates back to cartFragment. If any condition fails, no navigation
        // happens and firstLaunch is reset.
        if (extras != null && !firstLaunch && GalnevikApplication.enabled && currentDestination?.id != R.id.cartFragment) {
            if (extras.getBoolean("buy")) {
                navController.navigate(R.id.checkoutMainFragment, null, options)
            } else {
                navController.navigate(R.id.cartFragment, null, options)
            }
        } else {
            firstLaunch = false
        }

        // Deep links coming back from external checkout and PayPal flows
        val data = this.intent.data
        // Hosts are compared ignoring case. With null data, orEmpty yields "", which matches no
        // host.
        if (data?.host.orEmpty().equals("checkout-transaction", ignoreCase = true)) {

            val param = data?.getQueryParameter("url").orEmpty()
            val status = data?.getQueryParameter("status").orEmpty()
            // Posted as sticky, so a subscriber that registers later still receives the status and
            // url.
            EventBus.getDefault().postSticky(DeepLinkEvent(status, param))
            // Clearing the data stops a later onNewIntent from posting the same event again, and
            // the return skips the remaining host checks.
            this.intent.data = null
            return
        }

        if (data?.host.orEmpty().equals("paypal-billing-redirect", ignoreCase = true)) {

            val token = data?.getQueryParameter("token").orEmpty()
            val baToken = data?.getQueryParameter("ba_token").orEmpty()
            EventBus.getDefault().postSticky(PayPalRedirectEvent(token, baToken))
            this.intent.data = null
            return
        }
        if (data?.host.orEmpty().equals("checkout", ignoreCase = true)
            && data?.path.orEmpty().equals("/external-payment/cancel", ignoreCase = true)) {
            // A cancelled external payment only clears the data and posts no event.
            this.intent.data = null
        }
    }

    /**
     * Intentionally a no-op for this screen.
     */
    override fun onResponse(status: String, enabled: Boolean) {}

    /**
     * Dismissal is handled as a cart update.
     */
    override fun onDismiss() = onCartUpdated()
}
