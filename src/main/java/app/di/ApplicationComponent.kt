/*
 * Assembles the app's singleton object graph by hand. Most shared objects sit behind a
 * DoubleCheck-wrapped SwitchingProvider, so each one is built on its first get() and then reused.
 * That provider calls back into this component's providers and helper methods for its own
 * dependencies. The helper methods (createFavoritesApi, getSettingsStore and the rest) build a
 * fresh value on every call but draw on the shared providers. RetainedComponent and the builders
 * it hands out give Hilt its activity-retained and activity components, and each activity
 * component keeps a reference to this component.
 */
package app.di

import api.ApiModule
import appinjection.ApplicationInjector
import app.coroutines3.AddressBuffer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.google.common.collect.ImmutableSet
import com.galnevik.android.modules.favorites.data.source.FavoritesApiService
import com.galnevik.android.modules.notification.data.source.NotificationService
import dagger.internal.Preconditions
import config.ConfigModule
import favorites.FavoritesCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import country.settings.Country
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import android.app.Activity
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.components.SingletonComponent
import app.sync.FavoritesModule
import dagger.hilt.internal.GeneratedComponent
import favorites.mapper.CollectionMapper
import memorycache.CacheModule
import dailycheckin.flow.NetworkModule
import com.galnevik.android.model.RetrofitClient
import app.notification.NotificationRepository
import notifications.NotificationModule
import preferences.PreferencesModule
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import wishlist.FavoritesPreferences
import dagger.internal.Provider
import dagger.internal.DoubleCheck
import searching.SearchModule
import serialization.SerializationModule
import app.settings.AppSettings
import app.store.StoreConfig
import storeconfig.StoreModule
import analytics.AppsFlyerTracker
import analytics.FirebaseTracker
import app.tracking.CompositeTracker
import app.tracking.EventCallback
import device.telemetry.CmsHelper
import app.ui.state.FavoritesRepository
import app.ui.state.ViewModelHolderAlt

/**
 * Singleton component; each binding is created lazily through a double-checked [SwitchingProvider].
 */
class ApplicationComponent(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val binsModule: ConfigModule,
    @JvmField val cacheModule: CacheModule,
    @JvmField val apiModule: ApiModule,
    @JvmField val notificationModule: NotificationModule,
    @JvmField val searchModule: SearchModule,
    @JvmField val favoritesModule: FavoritesModule,
    @JvmField val preferencesModule: PreferencesModule,
    @JvmField val serializationModule: SerializationModule,
    @JvmField val settingsModule: ConfigModule,
    @JvmField val storeModule: StoreModule,
    @JvmField val trackingModule: SearchModule,
    @JvmField val configModule: ConfigModule,
    @JvmField val searchTrackingModule: SearchModule
) : ApplicationInjector, SingletonComponent, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Gives code that receives the component a named field for the singleton scope; it is this
     * same instance.
     */
    @JvmField val singletonComponent: ApplicationComponent = this

    /** The application context as one dependency, and the module the mapi services are made with. */
    @JvmField val contextHolder: app.cache.AppContextHolder = app.cache.AppContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))
    /**
     * Built eagerly when the component is constructed, unlike the providers below, which build
     * nothing until their first get().
     */
    @JvmField val helperModule: device.telemetry.CmsHelper = device.telemetry.CmsHelper()
    /**
     * DoubleCheck caches the first result of the wrapped SwitchingProvider, so each binding is
     * built at most once per component. The id picks the branch in SwitchingProvider.get(). Ids do
     * not follow field order, and that does no harm because no provider's get() runs while these
     * fields are being assigned. Id 1 yields a MutableStateFlow that starts at 0.
     */
    @JvmField var dispatcherProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 1))
    @JvmField var notificationCacheProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 2))
    @JvmField var cborProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 4))
    @JvmField var storeConfigStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 3))
    /**
     * Id 0 pulls in ids 1 and 2 plus getSettingsStore(), which uses id 3, and id 3 needs id 4. The
     * first get() here can therefore build four other bindings, and it blocks while the store
     * config is read.
     */
    @JvmField var notificationRepositoryProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 0))
    @JvmField var favoritesPreferencesStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 6))
    /**
     * Id 5 maps the data of the preferences store of id 6, so both work on one DataStore instance.
     */
    @JvmField var favoritesFlowProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 5))
    @JvmField var favoritesCacheProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 8))
    @JvmField var favoritesStateProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 9))
    /**
     * Id 7 builds the FavoritesCoordinator from ids 8 and 9, the view-model holder and a fresh
     * FavoritesRepository, which in turn uses ids 5, 6 and 8.
     */
    @JvmField var favoritesCoordinatorProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 7))
    /**
     * Id 10 is the CBOR-backed AppSettings DataStore that getSettingsMode() reads.
     */
    @JvmField var settingsStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 10))
    @JvmField var lruCacheProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 11))
    @JvmField var jsonProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 13))
    /**
     * Ids 12 and 14 both decode remote-config strings with the Json of id 13.
     */
    @JvmField var productRuleProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 12))
    @JvmField var binsProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 14))
    @JvmField var preferencesStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 15))
    @JvmField var layoutPlaceholderProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 16))
    @JvmField var preferencesFlowProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 17))
    @JvmField var searchDatabaseProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 18))
    /**
     * Id 19 reads the store config once, on its first get(), so the search credentials it keeps do
     * not follow later changes to that store.
     */
    @JvmField var searchConfigProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 19))
    /** The one collections-state holder of the app, shared by the session holders. */
    @JvmField var viewModelHolderProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> { app.ui.state.ViewModelHolder() })
    /** The push-preferences service and the home recommendations, one of each for the whole app. */
    @JvmField var gcmPreferencesServiceProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> { RetrofitClient.sharedInstance().mapiRetrofitClient.create(gcm.GcmPreferencesService::class.java) })
    @JvmField var homeRecommendationsSourceProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> { sharedstate.HomeRecommendationsSource() })

    companion object {
        @JvmStatic
        fun createFavoritesFactory(component: ApplicationComponent): FavoritesCoordinator {
            return FavoritesCoordinator(component.createFavoritesApi(), NetworkModule.provideOrderApiService(component.favoritesModule),
                    CollectionMapper, component.favoritesCacheProvider.get() as AddressBuffer, component.createFavoritesRepository(),
                    component.favoritesStateProvider.get() as ViewModelHolderAlt, component.viewModelHolderProvider.get() as app.ui.state.ViewModelHolder)
        }

        @JvmStatic
        fun createNotificationFactory(component: ApplicationComponent): NotificationRepository {
            // Mirrors SwitchingProvider id 0 without caching. Each call makes a new repository,
            // service and CmsHelper, yet all of them share one unread-count flow and one cache
            // through the providers.
            val service = component.createNotificationService()
            val mappings = CmsHelper()
            @Suppress("UNCHECKED_CAST")
            val unreadCount = component.dispatcherProvider.get() as MutableStateFlow<Int>
            val cache = component.notificationCacheProvider.get() as AddressBuffer
            // getSettingsStore() blocks until the store config's first value is read, and the
            // repository keeps that snapshot.
            val store = component.getSettingsStore()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // checkNotNullFromProvides throws if the context is null, so a repository is never
            // built without one.
            Preconditions.checkNotNullFromProvides(context)
            return NotificationRepository(service, mappings, unreadCount, cache, store, context)
        }

        @JvmStatic
        fun createTrackers(component: ApplicationComponent): CompositeTracker {
            // General events get only the Firebase tracker. The set is copied into an
            // ImmutableSet, so the CompositeTracker receives a collection that cannot be changed
            // afterwards.
            val trackers = setOf<EventCallback>(FirebaseTracker())
            Preconditions.checkNotNullFromProvides(trackers)
            val immutableTrackers = ImmutableSet.copyOf(trackers)
            return CompositeTracker(immutableTrackers)
        }

        @JvmStatic
        fun createSearchTrackers(component: ApplicationComponent): CompositeTracker {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // Search events get a second tracker, built with the application context and a list
            // holding "search", so this set has two members where createTrackers has one.
            val trackers = setOf<EventCallback>(FirebaseTracker(), AppsFlyerTracker(context, listOf("search")))
            Preconditions.checkNotNullFromProvides(trackers)
            val immutableTrackers = ImmutableSet.copyOf(trackers)
            return CompositeTracker(immutableTrackers)
        }
    }

    /** Hilt's activity-retained builder in its plainest form: the retained component holds nothing. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // The holder is ignored and the builder returns itself so calls chain; each build() makes
        // a new RetainedComponent with its own lifecycle.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): ActivityRetainedComponent = RetainedComponent()
    }

    /** Builds each activity's ActivityComponent, which the activity's ActivityComponentManager asks for. */
    inner class RetainedComponent : ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        // Cleared by Hilt when the activity is finished for good.
        private val retainedLifecycle = dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl()
        override fun getActivityRetainedLifecycle(): dagger.hilt.android.ActivityRetainedLifecycle = retainedLifecycle
        /**
         * Each call gives a fresh builder. activity() must be called before build(), or the !! in
         * build() throws a NullPointerException. The activity component gets both this application
         * component and that activity.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private var activity: Activity? = null
            override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
            override fun build(): dagger.hilt.android.components.ActivityComponent = ActivityComponent(this@ApplicationComponent, activity!!)
        }
    }

    // No build flag turns Hilt's fragment getContext() fix off.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Blocks the calling thread with runBlocking until the settings DataStore (id 10) emits its
     * first value, then returns that value's country. When the file is missing or corrupt, the
     * store yields AppSettings(Country.NONE, emptyMap()), so the result is Country.NONE.
     */
    fun getSettingsMode(): Country {
        @Suppress("UNCHECKED_CAST")
        val store = settingsStoreProvider.get() as DataStore<AppSettings>
        val settings = runBlocking { store.data.first() }
        Preconditions.checkNotNullFromProvides(settings)
        val country = settings.country
        Preconditions.checkNotNullFromProvides(country)
        return country
    }

    /**
     * Each call creates a new Retrofit proxy from the shared client's mapi Retrofit, so the
     * coordinator, the repository and the favorites cache each get their own.
     */
    fun createFavoritesApi(): FavoritesApiService {
        val retrofit = RetrofitClient.sharedInstance().mapiRetrofitClient
        val service = retrofit.create(FavoritesApiService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
    }

    /**
     * Uses the same pattern as createFavoritesApi, with a new proxy per call. The notification
     * repository and the unread-count source of id 2 each use one.
     */
    fun createNotificationService(): NotificationService {
        val retrofit = RetrofitClient.sharedInstance().mapiRetrofitClient
        val service = retrofit.create(NotificationService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
    }

    /**
     * Returns the current StoreConfig value rather than the store, by blocking on the first
     * emission of the DataStore of id 3. A missing or corrupt file gives a default StoreConfig().
     */
    fun getSettingsStore(): StoreConfig {
        @Suppress("UNCHECKED_CAST")
        val store = storeConfigStoreProvider.get() as DataStore<StoreConfig>
        val config = runBlocking { store.data.first() }
        Preconditions.checkNotNullFromProvides(config)
        return config
    }

    /**
     * Builds a new repository on each call, but every repository shares the favorites flow (id 5),
     * its preferences store (id 6) and the favorites cache (id 8). Only the api service is new.
     */
    fun createFavoritesRepository(): FavoritesRepository {
        @Suppress("UNCHECKED_CAST")
        return FavoritesRepository(favoritesFlowProvider.get() as Flow<FavoritesPreferences>, favoritesPreferencesStoreProvider.get() as DataStore<Preferences>,
                favoritesCacheProvider.get() as AddressBuffer, createFavoritesApi())
    }
}
