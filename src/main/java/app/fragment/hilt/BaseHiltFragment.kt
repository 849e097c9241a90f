/*
 * Base class for a family of fragments that builds a per-fragment dependency component with Hilt's
 * FragmentComponentManager and fills each subclass's fields from it. When the fragment attaches,
 * onAttach wraps the host context once in ensureComponentManager and then runs injectFragment.
 * injectFragment creates the component lazily through getOrCreateComponentHolder and branches on
 * fragmentType to set the fields of one concrete subclass. The same wrapped context is returned by
 * getContext and also backs the layout inflater, so views and lookups reach the fragment's
 * component. A second attach is allowed only if it is to the activity the first wrapper was built
 * for.
 */
package app.fragment.hilt

import app.editaddress.DeepLinkNavigator
import app.editaddress.MyAccountEventSubscriber
import androidx.recyclerview.widget.LinearSnapHelper
import app.adapter.ProductCarouselAdapter
import app.analytics.ScreenEventLogger
import app.coupons2.CouponValueFormatter
import app.di.ApplicationComponent
import app.labels.LoyaltyProgramLabels
import app.myaccount.adapters.AddressAdapter
import app.myaccount.adapters.BenefitAdapter
import app.myaccount.adapters.InvoiceAdapter
import app.myaccount.adapters.PaymentMethodAdapter
import app.plp.ProductListNavigator
import app.plp.state.SortTypeLabelMapper
import app.tracking4.AddressMapper
import app.ui.mapping.ReviewMessageMapper
import couponlist.CouponsAdapter
import dailycheckin.flow.CountdownFormatter
import favorites2.FavoriteProductAdapter
import card.CardBrandDetector
import app.action.AnalyticsTracker
import forms.ErrorMapper
import fragmentanalytics.FragmentAnalytics
import mappings.MappingsHolder
import money.CurrencyParser
import reviewrouting.ReviewRouter
import reviews.ui.ReviewsAdapter
import analytics.AppsFlyerTracker
import analytics.FirebaseTracker
import analytics.GoogleAnalyticsTracker
import analytics.WeldeVexTracker
import app.tracking.CompositeTracker
import app.tracking.EventCallback
import app.tracking3.IndexingContext
import app.tracking3.ListingEvent
import com.google.common.collect.ImmutableSet
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoriteListFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddressesFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.InvoiceDataFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyBenefitsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyCmrPointsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PersonalDataFragment
import com.galnevik.android.modules.notification.presentation.ui.NotificationFragment
import com.galnevik.android.modules.notification.presentation.ui.SettingsFragment
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import com.galnevik.android.modules.plp.presentation.ui.ProductListPageFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewDetailFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.di.FragmentComponentImpl
import adapters.CollectionListAdapter
import app.favorites.collection2.CollectionDetailNavigator
import app.favorites.collection2.FavoritesCircleMenuHandler
import favorites.ui.FavoritesFragmentHolder
import app.compose.LoaderDialogController
import app.tracking3.ProductListTracker
import orders.ui.OrdersAdapter
import overlay.OverlayManager
import app.reviews.adapters.ProductReviewAdapter
import overlay.ElevationController

/**
 * The class keeps a context wrapper, a lazily built component holder, a lock and two flags.
 * Together they make component creation happen at most once per instance and field injection run
 * at most once per instance.
 */
abstract class BaseHiltFragment : Fragment, GeneratedComponentManager<Any> {

    // Identifies the concrete fragment; selects the dependencies that injectFragment() provides.
    @JvmField
    val fragmentType: Int

    /**
     * Built from the first attached base context in ensureComponentManager and never cleared in
     * this class. onAttach(Activity) reads it to tell a first attach from a re-attach.
     */
    @JvmField
    var componentManager: ContextWrapper? = null

    /**
     * Volatile so that a thread skipping the synchronized block in getOrCreateComponentHolder
     * still sees a fully assigned holder written by another thread.
     */
    @Volatile
    @JvmField
    var componentHolder: FragmentComponentManager? = null

    /**
     * Monitor used only to guard the one-time creation of componentHolder.
     */
    @JvmField
    val lock = Any()

    /**
     * Set at the start of injectFragment, so a fragment re-attached after detach keeps the fields
     * from its first injection instead of getting new ones.
     */
    @JvmField
    var isInjected: Boolean = false

    /**
     * Copied from FragmentGetContextFix when the wrapper is first built. When true, getContext
     * keeps returning the wrapper even after the base context has gone back to null.
     */
    @JvmField
    var allowsInjection: Boolean = false

    /**
     * The subclass passes a fixed type code here. injectFragment later relies on that code
     * matching the subclass's real class.
     */
    constructor(fragmentType: Int) : super() {
        this.fragmentType = fragmentType
    }

    /**
     * Creates the holder on the first call, so the first injectFragment call is what triggers
     * component creation.
     */
    final override fun generatedComponent(): Any = getOrCreateComponentHolder().generatedComponent()

    /**
     * Worked cases: before attach, super context is null and allowsInjection is false, so the
     * result is null. After attach, the result is the wrapper. After detach, the result is null
     * unless the flag was set true, in which case the old wrapper is returned.
     */
    final override fun getContext(): Context? {
        return if (super.getContext() == null && !allowsInjection) {
            null
        } else {
            // Only builds the wrapper if none exists yet; after the first attach this call does
            // nothing.
            ensureComponentManager()
            componentManager
        }
    }

    /**
     * Wraps the framework's default factory through DefaultViewModelFactories, so ViewModels
     * requested from this fragment are resolved against its component.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    final override fun onAttach(context: Context) {
        // In AndroidX, super.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity. The same-activity check below therefore runs before the wrapper exists on the
        // first attach.
        super.onAttach(context)

        // Must follow super.onAttach so that super.getContext() is non-null when the wrapper is
        // built. The wrapper must exist before injection reads the component.
        ensureComponentManager()
        injectFragment()
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Views inflated through this inflater see a context that wraps the parent inflater's
        // context together with this fragment, so they can reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))
    }

    /**
     * Only getOrCreateComponentHolder calls this, under the lock, so each instance builds at most
     * one manager through it.
     */
    fun createComponentHolder(): FragmentComponentManager {
        val fragment = this
        return FragmentComponentManager(fragment)
    }

    /**
     * Double-checked locking. The unlocked check skips the monitor once a holder exists. The
     * locked re-check stops a second thread that was waiting on the lock from replacing the holder
     * the first thread just stored.
     */
    fun getOrCreateComponentHolder(): FragmentComponentManager {
        if (componentHolder == null) {
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder()
                }
            }
        }
        // Non-null here because both branches above either found or assigned a holder.
        return componentHolder!!
    }

    /**
     * The null check makes this idempotent. Both the wrapper and allowsInjection are fixed by the
     * first context seen and are not updated on later attaches.
     */
    fun ensureComponentManager() {
        if (componentManager == null) {
            val context = super.getContext()
            componentManager = FragmentComponentManager.createContextWrapper(context, this)
            allowsInjection = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Each fragmentType value names exactly one concrete subclass. The cast in each branch throws
     * ClassCastException if the code and the class disagree, for example type 7 on anything other
     * than an AddressesFragment. Any value outside 0 to 20 falls to the else branch and must be a
     * ReviewsFragment.
     */
    fun injectFragment() {
        if (!isInjected) {
            // The flag is set before the branch runs, so a second call, for example from a later
            // onAttach, returns at once.
            isInjected = true
            when (fragmentType) {
                0 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as EditOrderReceiverFragment
                    // Takes the application context from the app component's context module. The
                    // next line rejects a null result before the listener is built.
                    val context = (injector as FragmentComponentImpl).appComponent.applicationContextModule.let { ApplicationContextModule_ProvideContextFactory.provideContext(it) }
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    fragment.listener = ServicesAvailability(context)
                }
                1 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as AddCouponFragment
                    val component = injector as FragmentComponentImpl
                    // The value formatter and the adapter both receive Resources from the fragment
                    // component.
                    fragment.adapter = CouponsAdapter(
                        CouponValueFormatter(CurrencyParser, component.getResources()),
                        component.getResources()
                    )
                    fragment.formExtensions = ErrorMapper()
                    // Combines the app-wide tracker set with the host fragment held by the
                    // component.
                    fragment.tracker = FragmentAnalytics(
                        ApplicationComponent.createTrackers(component.appComponent),
                        component.fragment
                    )
                }
                2 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as DailyCheckInFragment
                    val component = injector as FragmentComponentImpl
                    // The navigator and the carousel adapter each get their own
                    // CountdownFormatter, and each formatter gets its own CouponValueFormatter;
                    // nothing is shared between them.
                    fragment.navigator = CountdownFormatter(
                        CouponValueFormatter(CurrencyParser, component.getResources()),
                        CurrencyParser
                    )
                    fragment.relatedProductAdapter = ProductCarouselAdapter(
                        CountdownFormatter(
                            CouponValueFormatter(CurrencyParser, component.getResources()),
                            CurrencyParser
                        ),
                        AddressMapper()
                    )
                    fragment.snapHelper = LinearSnapHelper()
                    fragment.tracker = ScreenEventLogger(
                        ApplicationComponent.createTrackers(component.appComponent),
                        component.fragment
                    )
                }
                3 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as CollectionDetailFragment
                    val component = injector as FragmentComponentImpl
                    // The provider result is cast but not stored in this branch.
                    component.appStateProvider.get() as LoaderDialogController
                    // The listener is bound to the fragment held by the component, and that
                    // listener is what the product adapter calls back into.
                    val listener = CollectionDetailNavigator(component.fragment)
                    fragment.adapter = FavoriteProductAdapter(CurrencyParser, listener)
                    fragment.tracker = component.newWishlistHelper()
                }
                4 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as CollectionListFragment
                    // CollectionListAdapter takes no dependencies, so the component is only cast
                    // here and never read.
                    injector as FragmentComponentImpl
                    fragment.adapter = CollectionListAdapter()
                }
                5 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as FavoriteListFragment
                    val component = injector as FragmentComponentImpl
                    component.appStateProvider.get() as LoaderDialogController
                    val hostFragment = component.fragment
                    // Uses the host's parent FragmentManager, and the next line rejects null. The
                    // manager, the activity from the activity component and the host fragment go
                    // into FavoritesFragmentHolder, which the circle-menu listener wraps.
                    val parentFragmentManager = hostFragment.parentFragmentManager
                    dagger.internal.Preconditions.checkNotNullFromProvides(parentFragmentManager)
                    val activity = component.activityComponent.activity
                    val navigator = FavoritesFragmentHolder(parentFragmentManager, activity, hostFragment)
                    val listener = FavoritesCircleMenuHandler(navigator, hostFragment)
                    fragment.adapter = FavoriteProductAdapter(CurrencyParser, listener)
                }
                6 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as FavoritesMainFragment
                    val component = injector as FragmentComponentImpl
                    // The tracker and the event bus both come from factory methods on the fragment
                    // component.
                    fragment.tracker = component.newWishlistHelper()
                    fragment.favoriteEventBus = component.newOrderHelper()
                }
                7 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as AddressesFragment
                    val component = injector as FragmentComponentImpl
                    // The address adapter gets its own formatter instance. The loader is obtained
                    // from appStateProvider and cast to LoaderDialogController.
                    fragment.adapter = AddressAdapter(com.galnevik.android.modules.myaccount.domain.entities.AddressFormatter())
                    fragment.overlayManager = component.newCatalogHelper()
                    fragment.tracker = component.newTrackingHelper()
                    fragment.loaderDialog = component.appStateProvider.get() as LoaderDialogController
                    // Reads the settings store from the app-level component, not the fragment
                    // component.
                    fragment.storeConfig = component.appComponent.getSettingsStore()
                }
                8 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as InvoiceDataFragment
                    val component = injector as FragmentComponentImpl
                    fragment.overlayManager = component.newCatalogHelper()
                    // Same pattern as the addresses branch, but the adapter is built around a
                    // card-brand detector and no store config is set.
                    fragment.adapter = InvoiceAdapter(formatting.CardBrandDetector())
                    fragment.tracker = component.newTrackingHelper()
                    fragment.loaderDialog = component.appStateProvider.get() as LoaderDialogController
                }
                9 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as MyAccountFragment
                    val component = injector as FragmentComponentImpl
                    val singleton = component.appComponent
                    // The application context is fetched three times in this branch, and each
                    // result is null-checked separately.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.applicationContextModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    val country = singleton.getSettingsMode()
                    val sessionStore = singleton.getSettingsStore()
                    val hostFragment = component.fragment
                    // A second DeepLinkNavigator is built below from the same kind of inputs, so
                    // the fragment's navigator and the subscriber's navigator are separate
                    // objects.
                    fragment.deepLinkManager = DeepLinkNavigator(context, hostFragment, country, sessionStore)
                    val eventContext = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.applicationContextModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(eventContext)
                    val linkContext = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.applicationContextModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(linkContext)
                    val linkCountry = singleton.getSettingsMode()
                    val linkSessionStore = singleton.getSettingsStore()
                    val deepLinkManager = DeepLinkNavigator(linkContext, hostFragment, linkCountry, linkSessionStore)
                    // The subscriber receives its own context and the second navigator, not
                    // fragment.deepLinkManager.
                    fragment.eventBus = MyAccountEventSubscriber(eventContext, hostFragment, deepLinkManager)
                    fragment.tracker = component.newTrackingHelper()
                }
                10 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as MyBenefitsFragment
                    val component = injector as FragmentComponentImpl
                    // The loyalty labels are resolved from the fragment component's Resources.
                    fragment.adapter = BenefitAdapter(LoyaltyProgramLabels(component.getResources()))
                    fragment.tracker = component.newTrackingHelper()
                }
                11 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    (this as MyCmrPointsFragment).tracker = (injector as FragmentComponentImpl).newTrackingHelper()
                }
                12 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as PaymentMethodsFragment
                    val component = injector as FragmentComponentImpl
                    // Two separate CardBrandDetector instances are used: one goes straight to the
                    // adapter and one sits inside MappingsHolder.
                    fragment.adapter = PaymentMethodAdapter(
                        CardBrandDetector(),
                        MappingsHolder(CardBrandDetector())
                    )
                    fragment.overlayManager = component.newCatalogHelper()
                    fragment.tracker = component.newTrackingHelper()
                    fragment.loader = component.appStateProvider.get() as LoaderDialogController
                }
                13 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as PersonalDataFragment
                    val component = injector as FragmentComponentImpl
                    // The loader, overlay manager and tracker come from the same component sources
                    // used by the other account screens.
                    fragment.helper = component.appStateProvider.get() as LoaderDialogController
                    fragment.overlayManager = component.newCatalogHelper()
                    fragment.tracker = component.newTrackingHelper()
                }
                14 -> {
                    // Nothing is injected for this type; the casts only confirm the component type
                    // and the subclass.
                    generatedComponent() as FragmentComponentImpl
                    this as NotificationFragment
                }
                15 -> {
                    // As with type 14, no fields are set here.
                    generatedComponent() as FragmentComponentImpl
                    this as SettingsFragment
                }
                16 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as MyOrdersFragment
                    // The adapter receives the lifecycle scope exposed by the fragment component.
                    fragment.adapterOrders = OrdersAdapter((injector as FragmentComponentImpl).getLifecycleScope())
                }
                17 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as ProductListPageFragment
                    val component = injector as FragmentComponentImpl
                    val singleton = component.appComponent
                    fragment.country = singleton.getSettingsMode()
                    val fragmentManager = component.getChildFragmentManager()
                    val resources = component.getResources()
                    // The sort label mapper and the navigator both use the component's Resources,
                    // and the navigator works on the child FragmentManager.
                    val currencyHandler = SortTypeLabelMapper(component.getResources())
                    fragment.navigation = ProductListNavigator(fragmentManager, component.fragment, resources, currencyHandler)
                    // The listing tracker below gets its own composite built only from the four
                    // listing trackers, not the app-wide one.
                    val contextModule = singleton.applicationContextModule
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    val country = singleton.getSettingsMode()
                    val event = ListingEvent.VIEW_LISTING
                    // Each of the four trackers gets its own list. Firebase receives the listing
                    // event name as its named blockList, and Google Analytics receives the same
                    // name along with the context and country.
                    val trackers = arrayOf<EventCallback>(
                        FirebaseTracker(blockList = listOf(event.eventName)),
                        GoogleAnalyticsTracker(context, country, listOf(event.eventName)),
                        WeldeVexTracker(listOf("screen_view")),
                        AppsFlyerTracker(
                            context,
                            listOf("view_item_list", "add_to_wishlist", "remove_from_wishlist")
                        )
                    )
                    // setOf keeps insertion order and drops entries that are equal.
                    // ImmutableSet.copyOf keeps that order, so CompositeTracker sees the trackers
                    // in the order listed above.
                    val trackerSet = setOf(*trackers)
                    dagger.internal.Preconditions.checkNotNullFromProvides(trackerSet)
                    val compositeTracker = CompositeTracker(ImmutableSet.copyOf(trackerSet))
                    val mappingsCountry = singleton.getSettingsMode()
                    val mapperContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(mapperContext)
                    // The indexing mapper is built from a freshly provided application context and
                    // the current settings mode.
                    val eventMapper = IndexingContext(mapperContext, singleton.getSettingsMode())
                    // The country is read from the singleton three times here. Each read goes
                    // through singleton.getSettingsMode() rather than a shared local.
                    fragment.tracker = ProductListTracker(compositeTracker, mappingsCountry, eventMapper, en_2())
                }
                18 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as ProductReviewFragment
                    val component = injector as FragmentComponentImpl
                    // Both the message mapper and the review router use the component's Resources.
                    // The router places its screens on the child FragmentManager.
                    fragment.mappings = ReviewMessageMapper(component.getResources())
                    fragment.loaderDialog = component.appStateProvider.get() as LoaderDialogController
                    fragment.reviewRouter = ReviewRouter(component.getChildFragmentManager(), component.getResources())
                    // The tracker comes from AnalyticsTracker.getInstance(), not from the fragment
                    // component.
                    fragment.tracker = AnalyticsTracker.getInstance()
                }
                19 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as ProductReviewSummaryFragment
                    val component = injector as FragmentComponentImpl
                    fragment.reviewsCallback = component.appStateProvider.get() as LoaderDialogController
                    fragment.adapter = ProductReviewAdapter()
                    fragment.navigator = ReviewMessageMapper(component.getResources())
                    // The overlay manager comes from a dedicated provider on the component and is
                    // cast to OverlayManager.
                    fragment.overlayManager = component.overlayManagerProvider.get() as OverlayManager
                    fragment.tracker = AnalyticsTracker.getInstance()
                    // Multiplying by display density converts 4 dp to pixels. For example, a
                    // density of 2.75 gives 11 px and a density of 1 gives 4 px.
                    fragment.hideElevationOnScroll = ElevationController(component.getResources().displayMetrics.density * 4f)
                }
                20 -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    (this as ReviewDetailFragment).tracker = AnalyticsTracker.getInstance()
                }
                else -> {
                    val injector = generatedComponent() as FragmentComponentImpl
                    val fragment = this as ReviewsFragment
                    val component = injector as FragmentComponentImpl
                    // The adapter receives the component's lifecycle scope, and the tracker comes
                    // from the shared instance.
                    fragment.reviewsAdapter = ReviewsAdapter(component.getLifecycleScope())
                    fragment.tracker = AnalyticsTracker.getInstance()
                }
            }
        }
    }

    /**
     * On the first attach the wrapper is still null and the check passes. On a later attach, the
     * wrapper built from the first context must resolve to this same activity; otherwise
     * checkState throws IllegalStateException with the message below.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The stored wrapper is what remembers the first activity; its base context is never
        // replaced in this class.
        val contextThatWasAttached = componentManager
        Preconditions.checkState(
            contextThatWasAttached == null || FragmentComponentManager.findActivity(contextThatWasAttached) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
    }
}
