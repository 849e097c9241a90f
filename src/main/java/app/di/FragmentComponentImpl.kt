/*
 * Supplies the objects scoped to one fragment, for Hilt injection into the many fragment types
 * this class implements. Five providers hold lazily built values tied to the fragment or its
 * activity, each created on the first get() and then reused. The new… methods build a fresh helper
 * on every call. injectHomeFragment fills a HomeFragment's fields from these same sources. All of
 * them read the shared fragment, activityComponent and appComponent fields passed in at
 * construction.
 */
package app.di

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.compose.LoaderDialogController
import app.editaddress.MessagePresenter
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import ui.snackbar.SnackbarHelper
import com.galnevik.android.compat.NotificationPermission
import favorites.ui.FavoritesLoginHandler
import app.analytics.account.ScreenViewTracker
import app.checkout.dialogs.CheckoutMainComponent
import app.marketplace.sellerdetail.PageContentComponent
import app.marketplace.sellerdetail.ProductDetailsComponent
import app.modal.ModalMarker
import app.ui.ChangeCountryFragmentInjector
import cysadex.CysaDexComponent
import fragment.CartFragmentComponent

class FragmentComponentImpl(
    @JvmField val appComponent: ApplicationComponent,
    @JvmField val activityComponent: ActivityComponent,
    @JvmField val fragment: Fragment,
) : FragmentComponent, GeneratedComponent,
    CartFragmentComponent, PageContentComponent, ProductDetailsComponent, CheckoutMainComponent, CysaDexComponent, ModalMarker, ChangeCountryFragmentInjector,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.AddCardFragment_GeneratedInjector,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteMyAccountFragment_GeneratedInjector,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteAccountResultFragment_GeneratedInjector,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterCmrPointsSheet_GeneratedInjector,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterLoyaltyFragment_GeneratedInjector,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.ScreenMarkerE,
    otp.OtpFragment_GeneratedInjector, reviewsdi.SuccessReviewFragment_GeneratedInjector, searchdi.SearchFragment_GeneratedInjector,
    app.favorites.collection.ComponentMarker, app.favorites.collection.ScreenMarker, io.ReturnsFragment_GeneratedInjector,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint {

    /**
     * The factory is built from the application and activity components; this fragment component
     * is not passed in.
     */
    override fun getHiltInternalFactoryFactory() = ServiceProvider.internalFactoryFactory(appComponent, activityComponent)

    // appStateProvider is a single check, while the other three are double checks.
    @JvmField
    var activityProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { activityComponent.activity })

    /**
     * The controller is built on first get() from the activity's fragment manager and this
     * fragment. SingleCheck caches it without DoubleCheck's locking.
     */
    @JvmField
    var appStateProvider: Provider<Any> = SingleCheck.provider(Provider<Any> { LoaderDialogController(getActivityFragmentManager(), fragment) })

    /**
     * Caches the first child fragment manager. Direct calls to getChildFragmentManager() read the
     * fragment again each time.
     */
    @JvmField
    var fragmentManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { getChildFragmentManager() })

    // The snackbar helper sits on the fragment's view, which it looks up when it shows a snackbar (injection comes before the view).
    @JvmField
    var accountProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { SnackbarHelper.later { fragment.requireView() } })

    // One overlay manager (the screen's messages over its content) per fragment.
    @JvmField
    var overlayManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { overlay.OverlayManager() })

    /**
     * The activity from activityProvider must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    fun getActivityFragmentManager(): FragmentManager {
        val activity = activityProvider.get() as FragmentActivity
        val supportFragmentManager = activity.supportFragmentManager
        // Throws NullPointerException if the activity returns a null support fragment manager.
        Preconditions.checkNotNullFromProvides(supportFragmentManager)
        return supportFragmentManager
    }

    /**
     * This scope follows the fragment's own lifecycle and is cancelled when the fragment is
     * destroyed.
     */
    fun getLifecycleScope(): LifecycleCoroutineScope {
        val fragment = this.fragment
        return fragment.lifecycleScope
    }

    fun getChildFragmentManager(): FragmentManager {
        val fragment = this.fragment
        val childFragmentManager = fragment.childFragmentManager
        Preconditions.checkNotNullFromProvides(childFragmentManager)
        return childFragmentManager
    }

    fun getResources(): Resources {
        // Resources come from the application context, not from the activity.
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        val resources = context.resources
        Preconditions.checkNotNullFromProvides(resources)
        return resources
    }

    /**
     * A new tracker is built on each call, and createTrackers is called again each time.
     */
    fun newTrackingHelper(): ScreenViewTracker = ScreenViewTracker(
        ApplicationComponent.createTrackers(appComponent),
        fragment
    )

    /**
     * Not cached: each call creates a new handler bound to this fragment.
     */
    fun newOrderHelper(): FavoritesLoginHandler = FavoritesLoginHandler(fragment)

    /**
     * Has the same shape as newTrackingHelper, but builds the app.analytics6 tracker class.
     */
    fun newWishlistHelper(): app.analytics6.ScreenViewTracker = app.analytics6.ScreenViewTracker(
        ApplicationComponent.createTrackers(appComponent),
        fragment
    )

    // accountProvider must yield a SnackbarHelper, or the cast throws ClassCastException.
    // Any other result type fails as soon as the helper is built.
    fun newCatalogHelper(): MessagePresenter = MessagePresenter(
        getChildFragmentManager(),
        getResources(),
        accountProvider.get() as SnackbarHelper
    )

    /**
     * Combines the application context with the fragment. A new instance is built on each call.
     */
    fun newAddressHelper(): NotificationPermission = NotificationPermission(
        ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
        fragment
    )

    /**
     * All three fields are set from fresh objects on each call.
     */
    fun injectHomeFragment(homeFragment: com.galnevik.android.modules.home.presentation.ui.HomeFragment) {
        homeFragment.eventBus = home.HomeEventHandler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule))
        homeFragment.popUpManager = popupui.PopUpNavigator(fragment)
        // Optional.of holds the helper built just above, so this field is never set to an empty
        // Optional here.
        homeFragment.optionalNotificationPermission = java.util.Optional.of(newAddressHelper())
    }
}
