package app.fragment.hilt

import accountadapters.AddressesAdapter
import accountadapters.InvoiceDataAdapter
import accountadapters.MyBenefitsAdapter
import accountadapters.PaymentMethodsAdapter
import accountnavigation.MyAccountDeepLinkManager
import accountnavigation.MyAccountEventHandler
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import benefits.BenefitsMapper
import checkinadapter.RelatedProductAdapter
import checkintracking.DailyCheckInTracker
import checks.NullChecks
import collectionutils.Lists
import collectionutils.Sets
import collectionutils.SingleLists
import com.google.android.gms.internal.ads.en_2
import com.google.common.collect.m_2
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoriteListFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddressesFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddressesFragmentInjector
import com.galnevik.android.modules.myaccount.presentation.ui.screens.InvoiceDataFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.InvoiceDataFragmentInjector
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountFragmentInjector
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyBenefitsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyBenefitsFragmentInjector
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyCmrPointsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyCmrPointsFragmentInjector
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsFragmentInjector
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PersonalDataFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PersonalDataFragmentInjector
import com.galnevik.android.modules.notification.presentation.ui.NotificationFragment
import com.galnevik.android.modules.notification.presentation.ui.SettingsFragment
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import com.galnevik.android.modules.plp.presentation.ui.ProductListPageFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewDetailFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment
import couponadapter.CouponAdapter
import couponsinjection.AddCouponFragmentInjector
import coupontracking.CouponTracker
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import dailycheckin.CheckInNavigator
import dailycheckininjection.DailyCheckInFragmentInjector
import di.AdapterFactory
import di.DailyCheckInSnapHelper
import app.di.FragmentComponentImpl
import di.SingletonComponentImpl
import favoritesadapters.CollectionListAdapter
import favoritesadapters.FavoritesAdapter
import favoritesinjection.CollectionDetailFragmentInjector
import favoritesinjection.CollectionListFragmentInjector
import favoritesinjection.FavoriteListFragmentInjector
import favoritesinjection.FavoritesMainFragmentInjector
import favoriteslisteners.CollectionDetailListener
import favoriteslisteners.FavoriteListListener
import favoritesnavigation.FavoritesNavigator
import favoritesnavigation.FavoritesTracker
import firebasetrackers.ContextEventTracker
import firebasetrackers.CountryEventTracker
import firebasetrackers.ListedEventTracker
import firebasetrackers.ScreenViewTracker
import formatting.FieldFormatter
import forms.FormExtensions
import app.tracking3.ProductListTracker
import mapping.DefaultMapper
import notificationinjection.NotificationFragmentInjector
import notificationinjection.SettingsFragmentInjector
import orders.ui.OrdersAdapter
import ordersinjection.MyOrdersFragmentInjector
import overlay.OverlayManager
import paymentmapping.PaymentStateMapper
import plp.ProductListNavigation
import plp.ProductListPageFragmentInjector
import plpanalytics.EventPlp
import plpanalytics.PlpEventMapper
import plpanalytics.ProductListPageMappings
import plpformatting.CurrencyHandler
import rating.RatingFactory
import reviewmapping.ReviewSummaryMapper
import reviewnavigation.ReviewsNavigationExtensions
import reviewnavigation.ReviewsNavigator
import reviewsinjection.ProductReviewFragmentInjector
import reviewsinjection.ProductReviewSummaryFragmentInjector
import reviewsinjection.ReviewDetailFragmentInjector
import reviewsinjection.ReviewsFragmentInjector
import reviewsummary.ReviewSummaryModelMapper
import reviewviewmodels.ReviewSummaryViewModelFactory
import reviewviewmodels.ReviewsAdapter
import strings.StringResolver
import tracking.CompositeTracker
import tracking.Tracker

/**
 * Base for every Hilt-injected fragment here. The single injectFragment() switch assigns the
 * dependencies of all supported subclasses, so each subclass must pass the fragmentType that
 * matches its own class.
 */
abstract class BaseHiltFragment : Fragment, GeneratedComponentManager<Any> {

    // Identifies the concrete fragment; selects the dependencies that injectFragment() provides.
    @JvmField
    val fragmentType: Int

    /**
     * Created once by ensureComponentManager() from the first attached context and never replaced
     * afterwards. onAttach(Activity) compares later attachments against it.
     */
    @JvmField
    var componentManager: ContextWrapper? = null

    /**
     * Volatile so the unlocked null check in getOrCreateComponentHolder() sees a holder fully
     * published by another thread.
     */
    @Volatile
    @JvmField
    var componentHolder: FragmentComponentManager? = null

    @JvmField
    val lock = Any()

    /**
     * Guards injectFragment() so fields are assigned at most once, even if the fragment is
     * attached again.
     */
    @JvmField
    var isInjected: Boolean = false

    /**
     * Read by getContext(). It is only computed in ensureComponentManager(), so it stays false
     * until the first attach.
     */
    @JvmField
    var allowsInjection: Boolean = false

    constructor(fragmentType: Int) : super() {
        this.fragmentType = fragmentType
    }

    /**
     * Every injector cast in injectFragment() goes through this component, which is created lazily
     * on first use.
     */
    final override fun generatedComponent(): Any = getOrCreateComponentHolder().generatedComponent()

    /**
     * Hands out the wrapping context rather than the raw host context, so code that asks the
     * fragment for a context gets the wrapper.
     */
    final override fun getContext(): Context? {
        // With no host context yet and injection not allowed, this returns null like a detached
        // Fragment. Otherwise it may build the wrapper on demand.
        return if (super.getContext() == null && !allowsInjection) {
            null
        } else {
            ensureComponentManager()
            componentManager
        }
    }

    /**
     * Wraps the platform default factory, which is still passed through, so Hilt view models can
     * be resolved from this fragment.
     */
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * super.onAttach(context) runs first. The platform forwards to onAttach(Activity) from inside
     * it, so on a first attach that check still sees a null componentManager.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // The wrapper must exist before injection, and getContext() must return it during
        // injection.
        ensureComponentManager()
        // Runs on every attach, but isInjected makes only the first call assign anything.
        injectFragment()
    }

    /**
     * Inflaters handed to this fragment are wrapped so that inflated views can reach the
     * fragment's component.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))
    }

    fun createComponentHolder(): FragmentComponentManager {
        val fragment = this
        return FragmentComponentManager(fragment)
    }

    /**
     * Double-checked locking: the common path skips the lock, and the second check inside the lock
     * stops two threads from each creating a holder.
     */
    fun getOrCreateComponentHolder(): FragmentComponentManager {
        if (componentHolder == null) {
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder()
                }
            }
        }
        // Never null here, because both branches above leave a holder assigned.
        return componentHolder!!
    }

    /**
     * Idempotent. Once the wrapper exists, later calls change neither it nor allowsInjection, even
     * if the host context differs.
     */
    fun ensureComponentManager() {
        if (componentManager == null) {
            val context = super.getContext()
            componentManager = FragmentComponentManager.createContextWrapper(context, this)
            // Evaluated once, against the context present at first attach.
            allowsInjection = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Each branch casts the component to the injector for that fragment type and casts this to the
     * concrete subclass. A fragmentType that does not match the real class fails with
     * ClassCastException at attach time.
     */
    fun injectFragment() {
        if (!isInjected) {
            // Set before any assignment, so an exception thrown inside a branch still leaves the
            // fragment marked as injected, and no later attach retries.
            isInjected = true
            // Any value not listed, including negatives, falls to the last branch and is treated
            // as a ReviewsFragment.
            when (fragmentType) {
                0 -> {
                    val injector = generatedComponent() as EditOrderReceiverFragmentInjector
                    val fragment = this as EditOrderReceiverFragment
                    val context = (injector as FragmentComponentImpl).singletonComponent.applicationContextModule.d
                    // The application context must be present. A missing one fails here instead of
                    // inside the listener.
                    NullChecks.requireProvided(context)
                    fragment.listener = OrderReceiverListener(context)
                }
                1 -> {
                    val injector = generatedComponent() as AddCouponFragmentInjector
                    val fragment = this as AddCouponFragment
                    val component = injector as FragmentComponentImpl
                    fragment.adapter = CouponAdapter(
                        StringResolver(DefaultMapper(), component.resources()),
                        component.resources()
                    )
                    fragment.formExtensions = FormExtensions()
                    fragment.tracker = CouponTracker(
                        SingletonComponentImpl.compositeTracker(component.singletonComponent),
                        component.fragment
                    )
                }
                2 -> {
                    val injector = generatedComponent() as DailyCheckInFragmentInjector
                    val fragment = this as DailyCheckInFragment
                    val component = injector as FragmentComponentImpl
                    // The adapter below gets its own CheckInNavigator instance, not this one.
                    fragment.navigator = CheckInNavigator(
                        StringResolver(DefaultMapper(), component.resources()),
                        DefaultMapper()
                    )
                    fragment.relatedProductAdapter = RelatedProductAdapter(
                        CheckInNavigator(
                            StringResolver(DefaultMapper(), component.resources()),
                            DefaultMapper()
                        ),
                        RatingFactory()
                    )
                    fragment.snapHelper = DailyCheckInSnapHelper()
                    fragment.tracker = DailyCheckInTracker(
                        SingletonComponentImpl.compositeTracker(component.singletonComponent),
                        component.fragment
                    )
                }
                3 -> {
                    val injector = generatedComponent() as CollectionDetailFragmentInjector
                    val fragment = this as CollectionDetailFragment
                    val component = injector as FragmentComponentImpl
                    component.adapterFactoryProvider.get() as AdapterFactory
                    val listener = CollectionDetailListener(component.fragment)
                    fragment.adapter = FavoritesAdapter(DefaultMapper(), listener)
                    fragment.initialValue = component.initialValue()
                }
                4 -> {
                    val injector = generatedComponent() as CollectionListFragmentInjector
                    val fragment = this as CollectionListFragment
                    injector as FragmentComponentImpl
                    fragment.adapter = CollectionListAdapter()
                }
                5 -> {
                    val injector = generatedComponent() as FavoriteListFragmentInjector
                    val fragment = this as FavoriteListFragment
                    val component = injector as FragmentComponentImpl
                    component.adapterFactoryProvider.get() as AdapterFactory
                    val hostFragment = component.fragment
                    val parentFragmentManager = hostFragment.parentFragmentManager
                    // The host fragment must currently have a parent fragment manager, which it
                    // only has while added.
                    NullChecks.requireProvided(parentFragmentManager)
                    val activity = component.activityComponent.activity
                    val navigator = FavoritesNavigator(parentFragmentManager, activity, hostFragment)
                    val listener = FavoriteListListener(navigator, hostFragment)
                    fragment.adapter = FavoritesAdapter(DefaultMapper(), listener)
                }
                6 -> {
                    val injector = generatedComponent() as FavoritesMainFragmentInjector
                    val fragment = this as FavoritesMainFragment
                    val component = injector as FragmentComponentImpl
                    fragment.initialValue = component.initialValue()
                    fragment.tracker = FavoritesTracker(component.fragment)
                }
                7 -> {
                    val injector = generatedComponent() as AddressesFragmentInjector
                    val fragment = this as AddressesFragment
                    val component = injector as FragmentComponentImpl
                    fragment.adapter = AddressesAdapter(en_2())
                    fragment.overlayManager = component.overlayManagerProvider.get() as OverlayManager
                    fragment.tracker = component.accountTracker()
                    fragment.defaultValue = component.accountFormatter()
                    fragment.initialValue = component.singletonComponent.sessionStore()
                }
                8 -> {
                    val injector = generatedComponent() as InvoiceDataFragmentInjector
                    val fragment = this as InvoiceDataFragment
                    val component = injector as FragmentComponentImpl
                    fragment.overlayManager = component.overlayManagerProvider.get() as OverlayManager
                    fragment.adapter = InvoiceDataAdapter(FieldFormatter())
                    fragment.tracker = component.accountTracker()
                    fragment.defaultValue = component.accountFormatter()
                }
                9 -> {
                    val injector = generatedComponent() as MyAccountFragmentInjector
                    val fragment = this as MyAccountFragment
                    val component = injector as FragmentComponentImpl
                    fragment.viewModel = component.accountTracker()
                    val singleton = component.singletonComponent
                    val context = singleton.applicationContextModule.d
                    NullChecks.requireProvided(context)
                    val country = singleton.country()
                    val sessionStore = singleton.sessionStore()
                    val hostFragment = component.fragment
                    // The event handler below is given a second MyAccountDeepLinkManager built
                    // from the same inputs. The two instances are separate objects.
                    fragment.deepLinkManager = MyAccountDeepLinkManager(context, hostFragment, country, sessionStore)
                    val eventContext = singleton.applicationContextModule.d
                    NullChecks.requireProvided(eventContext)
                    val linkContext = singleton.applicationContextModule.d
                    NullChecks.requireProvided(linkContext)
                    val linkCountry = singleton.country()
                    val linkSessionStore = singleton.sessionStore()
                    val deepLinkManager = MyAccountDeepLinkManager(linkContext, hostFragment, linkCountry, linkSessionStore)
                    fragment.eventBus = MyAccountEventHandler(eventContext, hostFragment, deepLinkManager)
                }
                10 -> {
                    val injector = generatedComponent() as MyBenefitsFragmentInjector
                    val fragment = this as MyBenefitsFragment
                    val component = injector as FragmentComponentImpl
                    fragment.adapter = MyBenefitsAdapter(BenefitsMapper(component.resources()))
                    fragment.tracker = component.accountTracker()
                }
                11 -> {
                    val injector = generatedComponent() as MyCmrPointsFragmentInjector
                    (this as MyCmrPointsFragment).registerDate = (injector as FragmentComponentImpl).accountTracker()
                }
                12 -> {
                    val injector = generatedComponent() as PaymentMethodsFragmentInjector
                    val fragment = this as PaymentMethodsFragment
                    val component = injector as FragmentComponentImpl
                    fragment.adapter = PaymentMethodsAdapter(
                        FieldFormatter(),
                        PaymentStateMapper(FieldFormatter())
                    )
                    fragment.overlayManager = component.overlayManagerProvider.get() as OverlayManager
                    fragment.tracker = component.accountTracker()
                    fragment.initialValue = component.accountFormatter()
                }
                13 -> {
                    val injector = generatedComponent() as PersonalDataFragmentInjector
                    val fragment = this as PersonalDataFragment
                    val component = injector as FragmentComponentImpl
                    fragment.formatter = component.accountFormatter()
                    fragment.overlayManager = component.overlayManagerProvider.get() as OverlayManager
                    fragment.tracker = component.accountTracker()
                }
                14 -> {
                    // No field is assigned for this type. The casts still make a mismatched
                    // fragmentType fail on attach.
                    generatedComponent() as NotificationFragmentInjector
                    this as NotificationFragment
                }
                15 -> {
                    // As with type 14, only the types are checked here and nothing is injected.
                    generatedComponent() as SettingsFragmentInjector
                    this as SettingsFragment
                }
                16 -> {
                    val injector = generatedComponent() as MyOrdersFragmentInjector
                    val fragment = this as MyOrdersFragment
                    fragment.ordersAdapter = OrdersAdapter((injector as FragmentComponentImpl).lifecycleScope())
                }
                17 -> {
                    val injector = generatedComponent() as ProductListPageFragmentInjector
                    val fragment = this as ProductListPageFragment
                    val component = injector as FragmentComponentImpl
                    val singleton = component.singletonComponent
                    fragment.dataHelper = singleton.country()
                    val fragmentManager = component.fragmentManager()
                    val resources = component.resources()
                    val currencyHandler = CurrencyHandler(component.resources())
                    fragment.navigation = ProductListNavigation(fragmentManager, component.fragment, resources, currencyHandler)
                    // This tracker uses the app-wide composite tracker. The mappings below get
                    // their own composite built only from the four listing trackers.
                    fragment.tracker = ProductListTracker(SingletonComponentImpl.compositeTracker(singleton))
                    val contextModule = singleton.applicationContextModule
                    val context = contextModule.d
                    NullChecks.requireProvided(context)
                    val country = singleton.country()
                    val event = EventPlp.VIEW_LISTING
                    // Each tracker receives the event names it handles: the listing view event
                    // appears twice, for the listed and the country tracker, while screen views
                    // and the three list or wishlist events go to their own trackers.
                    val trackers = arrayOf<Tracker>(
                        ListedEventTracker(SingleLists.of(event.getEventName()), 1),
                        CountryEventTracker(context, country, SingleLists.of(event.getEventName())),
                        ScreenViewTracker(SingleLists.of("screen_view")),
                        ContextEventTracker(
                            context,
                            Lists.of(arrayOf("view_item_list", "add_to_wishlist", "remove_from_wishlist"))
                        )
                    )
                    // Gathered into a set before wrapping. The four instances are distinct
                    // objects, so all four are kept.
                    val trackerSet = Sets.of(trackers)
                    NullChecks.requireProvided(trackerSet)
                    val compositeTracker = CompositeTracker(m_2.s(trackerSet))
                    val mappingsCountry = singleton.country()
                    val mapperContext = contextModule.d
                    NullChecks.requireProvided(mapperContext)
                    val eventMapper = PlpEventMapper(mapperContext, singleton.country())
                    // The country is read from the singleton three times here. Each read goes
                    // through singleton.country() rather than a shared local.
                    fragment.mappings = ProductListPageMappings(compositeTracker, mappingsCountry, eventMapper, en_2())
                }
                18 -> {
                    val injector = generatedComponent() as ProductReviewFragmentInjector
                    val fragment = this as ProductReviewFragment
                    val component = injector as FragmentComponentImpl
                    fragment.mappings = ReviewSummaryMapper(component.resources())
                    fragment.reviewActions = component.overlayManagerProvider.get() as OverlayManager
                    fragment.reviewRouter = ReviewsNavigator(component.fragmentManager(), component.resources())
                    fragment.tracker = component.reviewsTracker()
                }
                19 -> {
                    val injector = generatedComponent() as ProductReviewSummaryFragmentInjector
                    val fragment = this as ProductReviewSummaryFragment
                    val component = injector as FragmentComponentImpl
                    fragment.viewModelLazy = ReviewSummaryViewModelFactory(
                        component.resources(),
                        ReviewSummaryModelMapper(component.resources())
                    )
                    fragment.adapter = ReviewSummaryMapper(component.resources())
                    fragment.navigator = ReviewsNavigator(component.fragmentManager(), component.resources())
                    fragment.overlayManager = component.overlayManagerProvider.get() as OverlayManager
                    fragment.tracker = component.reviewsTracker()
                    fragment.hideElevationOnScroll = ReviewsNavigationExtensions(component.resources())
                }
                20 -> {
                    val injector = generatedComponent() as ReviewDetailFragmentInjector
                    (this as ReviewDetailFragment).reviewItem = (injector as FragmentComponentImpl).reviewsTracker()
                }
                else -> {
                    // Default branch. It also receives every unknown fragmentType, so a new
                    // fragment type needs its own case above this one.
                    val injector = generatedComponent() as ReviewsFragmentInjector
                    val fragment = this as ReviewsFragment
                    val component = injector as FragmentComponentImpl
                    fragment.reviewsAdapter = ReviewsAdapter(component.lifecycleScope())
                    fragment.tracker = component.reviewsTracker()
                }
            }
        }
    }

    /**
     * Hilt fragments must not be retained across hosts. Reattaching to a different activity than
     * the one the existing wrapper was built on fails this check.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Null on the first attach, because super.onAttach(context) calls this method before
        // ensureComponentManager() runs, so the check passes then. It only bites on a later attach
        // to a different activity.
        val contextThatWasAttached = componentManager
        Preconditions.checkState(
            contextThatWasAttached == null || FragmentComponentManager.findActivity(contextThatWasAttached) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
    }
}
