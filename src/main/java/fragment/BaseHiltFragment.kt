/*
 * Injects dependencies into several fragment subclasses from one base class, choosing the branch
 * by the constructor value arg. On attach, a ContextWrapper is built once around the host context.
 * Then injectFragment asks generatedComponent for the fragment component, which lazily creates a
 * single FragmentComponentManager under a lock. It casts both the component and this to the types
 * expected for that arg before assigning fields. The same wrapper is what getContext returns,
 * while the layout inflater is cloned with a fresh wrapper. The manager, the wrapper, the injected
 * flag and fallbackAvailable are instance fields shared by all these calls.
 */
package fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenEventLogger
import app.analytics.tracking.LinkClickTracker
import app.cache.CouponApplier
import app.cache.OrderReceiverHolder
import app.checkout.dialogs.CheckoutMainComponent
import app.coroutines3.AuthProvider
import app.di.ActivityComponent
import app.di.ApplicationComponent
import app.di.FragmentComponentImpl
import app.marketplace.sellerdetail.PageContentComponent
import app.marketplace.sellerdetail.ProductDetailsComponent
import app.modal.BaseFragment
import app.payment.CatalogRepository
import dagger.hilt.android.flags.FragmentGetContextFix
import androidx.lifecycle.asLiveData
import app.pricing.Coupon
import kotlinx.coroutines.flow.MutableStateFlow
import order.OrderReceiverDataModel
import kotlinx.serialization.json.Json
import com.galnevik.android.fragments.cart.ND_CartFragment
import com.galnevik.android.fragments.categories.PageContentFragment
import com.galnevik.android.fragments.categories.ProductDetailsFragment
import com.galnevik.android.fragments.checkout.CheckoutMainFragment
import com.galnevik.android.modules.cysadex.uiobjects.CysaDexFragment
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import android.content.ContextWrapper
import cysadex.CysaDexComponent
import kotlin.jvm.Volatile
import dagger.internal.Preconditions
import app.coroutines.CoroutineUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * arg must match the concrete subclass: 0 for ND_CartFragment, 1 for PageContentFragment, 2 for
 * ProductDetailsFragment, 3 for CheckoutMainFragment and any other value for CysaDexFragment.
 * injectFragment casts this to that type, so a mismatch throws ClassCastException when the
 * fragment attaches.
 */
abstract class BaseHiltFragment(val arg: Int) : BaseFragment(),
    GeneratedComponentManager<Any> {
    // Holds the component manager so that it is created only once
    @Volatile
    @JvmField
    var generatedComponentManager: FragmentComponentManager? = null

    /**
     * Monitor for the second null check in the getComponentManager helpers, so two threads racing
     * on first access create only one manager.
     */
    @JvmField
    val lock = Any()
    /**
     * Set to true before any field is assigned in each injectFragment branch. Once true, later
     * calls skip injection, so fields are assigned at most once per instance even though both
     * onAttach overloads call injectFragment.
     */
    @JvmField
    var injected = false
    /**
     * Holds the ContextWrapper around the host context, not a component manager. It stays null
     * until the first ensureComponentManager call and is not reset in this class, so a later
     * attach reuses the first wrapper.
     */
    @JvmField
    var componentManager: ContextWrapper? = null
    /**
     * Set only from the library flag read when the wrapper is first built. When true, getContext
     * keeps returning the wrapper even after the framework context becomes null.
     */
    @JvmField
    var fallbackAvailable = false

    /**
     * Every arg maps to a helper with the same body, so the result does not depend on arg; 0 and
     * any value above 3 use the default helper.
     */
    fun getComponentManager() = when (arg) {
        1 -> getComponentManagerFirst()
        2 -> getComponentManagerSecond()
        3 -> getComponentManagerThird()
        else -> getComponentManagerDefault()
    }

    private fun getComponentManagerFirst(): FragmentComponentManager {
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager()
                }
            }
        }

        return generatedComponentManager!!
    }

    private fun getComponentManagerSecond(): FragmentComponentManager {
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager()
                }
            }
        }

        return generatedComponentManager!!
    }

    private fun getComponentManagerThird(): FragmentComponentManager {
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager()
                }
            }
        }

        return generatedComponentManager!!
    }

    private fun getComponentManagerDefault(): FragmentComponentManager {
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager()
                }
            }
        }

        return generatedComponentManager!!
    }

    /**
     * Creates the [FragmentComponentManager] for this fragment.
     */
    fun createComponentManager(): FragmentComponentManager {
        // Every branch builds the same manager bound to this fragment, so arg changes nothing
        // here.
        return when (arg) {
            1 -> FragmentComponentManager(this)
            2 -> FragmentComponentManager(this)
            3 -> FragmentComponentManager(this)
            else -> FragmentComponentManager(this)
        }
    }

    /**
     * Injects the Fragment.
     */
    fun injectFragment() {
        // Each branch casts the component to the subclass component type, then to
        // FragmentComponentImpl to reach activityComponent and appComponent, and finally writes
        // into the subclass fields.
        when (arg) {
            0 -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as CartFragmentComponent
                    val fragment = this as ND_CartFragment
                    val fragmentComponent = component as FragmentComponentImpl
                    fragment.orderLiveData =
                        ActivityComponent.flowToLiveData(fragmentComponent.activityComponent)
                    fragment.couponController =
                        CouponApplier(fragmentComponent.activityComponent.repoProvider.get() as MutableStateFlow<Coupon>)
                }
            }

            1 -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as PageContentComponent
                    val fragment = this as PageContentFragment
                    val fragmentComponent = component as FragmentComponentImpl
                    val applicationComponent = fragmentComponent.appComponent
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule)
                    // Dagger's Preconditions.checkNotNull throws NullPointerException on a null
                    // context, so injection stops before CatalogRepository is built.
                    Preconditions.checkNotNull(context)
                    fragment.listener = CatalogRepository(
                        context,
                        applicationComponent.lruCacheProvider.get() as AuthProvider
                    )
                    fragment.eventTracker =
                        LinkClickTracker(ApplicationComponent.createTrackers(fragmentComponent.appComponent))
                }
            }

            2 -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as ProductDetailsComponent
                    val fragment = this as ProductDetailsFragment
                    val fragmentComponent = component as FragmentComponentImpl
                    val applicationComponent = fragmentComponent.appComponent
                    // The provider result is cast to Json, so a provider giving another
                    // type fails at attach time.
                    fragment.productRule = applicationComponent.jsonProvider.get() as Json
                    fragment.productTracker =
                        ActivityComponent.flowToLiveData(fragmentComponent.activityComponent)
                    fragment.featureFlags = applicationComponent.getSettingsStore()
                }
            }

            3 -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as CheckoutMainComponent
                    val fragment = this as CheckoutMainFragment
                    val fragmentComponent = component as FragmentComponentImpl
                    val activityComponent = fragmentComponent.activityComponent
                    fragment.orderReceiverLiveData =
                        (activityComponent.dispatcherProvider.get() as MutableStateFlow<*>).asLiveData()
                    fragment.shippingPresenter =
                        OrderReceiverHolder(activityComponent.dispatcherProvider.get() as MutableStateFlow<OrderReceiverDataModel>)
                    fragment.couponLiveData =
                        (activityComponent.repoProvider.get() as MutableStateFlow<*>).asLiveData()
                    fragment.couponPresenter =
                        CouponApplier(fragmentComponent.activityComponent.repoProvider.get() as MutableStateFlow<Coupon>)
                    // Only the List type is checked by this cast; element types are not.
                    fragment.binList = fragmentComponent.appComponent.binsProvider.get() as List<*>
                }
            }

            else -> {
                if (!injected) {
                    injected = true
                    // Every arg other than 0 to 3 ends here, so every other subclass must be a
                    // CysaDexFragment.
                    val component = generatedComponent() as CysaDexComponent
                    val fragment = this as CysaDexFragment
                    val fragmentComponent = component as FragmentComponentImpl
                    val applicationComponent = fragmentComponent.appComponent
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule)
                    Preconditions.checkNotNull(context)
                    fragment.repositoryRef = CatalogRepository(
                        context,
                        applicationComponent.lruCacheProvider.get() as AuthProvider
                    )
                    fragment.analyticsTracker =
                        ScreenEventLogger(
                            ApplicationComponent.createTrackers(fragmentComponent.appComponent),
                            fragmentComponent.fragment
                        )
                    fragment.country = fragmentComponent.appComponent.getSettingsMode()
                    fragment.filterOptions =
                        ActivityComponent.flowToLiveData(fragmentComponent.activityComponent)
                }
            }
        }
    }

    /**
     * The first call creates the manager, so injectFragment may be the call that builds it. The
     * manager's own generatedComponent supplies the component that injectFragment then casts.
     */
    final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Returns null when the framework context is null and fallbackAvailable is false. Otherwise it
     * makes sure the wrapper exists and returns it, so callers get the wrapper rather than the raw
     * host context. Example: after detach with fallbackAvailable true, super.getContext() is null,
     * but the wrapper from the earlier attach is returned. fallbackAvailable becomes true only
     * together with a non-null wrapper, so the ensure call never builds a wrapper from a null
     * context on that path.
     */
    final override fun getContext(): Context? {
        when (arg) {
            1 -> {
                if (super.getContext() == null && !fallbackAvailable) {
                    return null
                }

                ensureComponentManagerFirst()

                return componentManager
            }

            2 -> {
                if (super.getContext() == null && !fallbackAvailable) {
                    return null
                }

                ensureComponentManagerSecond()

                return componentManager
            }

            3 -> {
                if (super.getContext() == null && !fallbackAvailable) {
                    return null
                }

                ensureComponentManagerThird()

                return componentManager
            }

            else -> {
                if (super.getContext() == null && !fallbackAvailable) {
                    return null
                }

                ensureComponentManagerDefault()

                return componentManager
            }
        }
    }

    /**
     * Builds the wrapper only once. Both values read super.getContext() because calling
     * getContext() would enter the override above and return the wrapper instead of the framework
     * context.
     */
    private fun ensureComponentManagerFirst() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            fallbackAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun ensureComponentManagerSecond() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            fallbackAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun ensureComponentManagerThird() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            fallbackAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun ensureComponentManagerDefault() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            fallbackAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Passes the inherited factory to DefaultViewModelFactories.getFragmentFactory and returns its
     * result as this fragment's default factory. Every branch is the same.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = when (arg) {
        1 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        2 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        3 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        else -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Clones the inflater with a new wrapper around its context, so views inflated for this
     * fragment get that wrapper as their context. Each branch does the same.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        when (arg) {
            1 -> {
                val inflater = super.onGetLayoutInflater(savedInstanceState)
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
            }

            2 -> {
                val inflater = super.onGetLayoutInflater(savedInstanceState)
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
            }

            3 -> {
                val inflater = super.onGetLayoutInflater(savedInstanceState)
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
            }

            else -> {
                val inflater = super.onGetLayoutInflater(savedInstanceState)
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
            }
        }
    }

    final override fun onAttach(activity: Activity) {
        when (arg) {
            1 -> {
                super.onAttach(activity)
                // Read before ensureComponentManager runs, so it is non-null only when this
                // instance is attaching again.
                val contextWrapper = componentManager
                // The condition is false only when this instance already has a wrapper whose
                // activity differs from the activity now attaching.
                CoroutineUtils.checkState(
                    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
                )
                // Wrapper creation comes after super.onAttach, so super.getContext() is already
                // set when the wrapper is built.
                ensureComponentManagerFirst()
                injectFragment()
            }

            2 -> {
                super.onAttach(activity)
                val contextWrapper = componentManager
                CoroutineUtils.checkState(
                    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
                )
                ensureComponentManagerSecond()
                injectFragment()
            }

            3 -> {
                super.onAttach(activity)
                val contextWrapper = componentManager
                CoroutineUtils.checkState(
                    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
                )
                ensureComponentManagerThird()
                injectFragment()
            }

            else -> {
                super.onAttach(activity)
                val contextWrapper = componentManager
                CoroutineUtils.checkState(
                    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
                )
                ensureComponentManagerDefault()
                injectFragment()
            }
        }
    }

    /**
     * Both overloads end in injectFragment. If the framework also routes this call to
     * onAttach(Activity), the injected flag keeps the second pass from assigning fields again.
     */
    final override fun onAttach(context: Context) {
        when (arg) {
            1 -> {
                super.onAttach(context)
                ensureComponentManagerFirst()
                injectFragment()
            }

            2 -> {
                super.onAttach(context)
                ensureComponentManagerSecond()
                injectFragment()
            }

            3 -> {
                super.onAttach(context)
                ensureComponentManagerThird()
                injectFragment()
            }

            else -> {
                super.onAttach(context)
                ensureComponentManagerDefault()
                injectFragment()
            }
        }
    }
}
