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
import coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import country.settings.Country
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.hilt.components.SingletonComponent
import app.sync.FavoritesModule
import dagger.hilt.internal.GeneratedComponent
import favorites.mapper.CollectionMapper
import memorycache.CacheModule
import dailycheckin.flow.NetworkModule
import app.notification.NotificationRepository
import notifications.NotificationModule
import preferences.PreferencesModule
import androidx.datastore.core.DataStore
import dagger.internal.Provider
import runtime.RuntimeFunctions
import dagger.internal.DoubleCheck
import searching.SearchModule
import serialization.SerializationModule
import app.settings.AppSettings
import app.settings.AppSettingsCollector
import app.store.StoreConfig
import store.StoreConfigCollector
import storeconfig.StoreModule
import tracking.CompositeTracker
import tracking.Tracker
import trackers.ContextTracker
import trackers.DefaultTracker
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
) : ApplicationInjector, SingletonComponent, GeneratedComponent, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
    @JvmField val singletonComponent: ApplicationComponent = this
    /**
     * Declaration order matters because a provider's factory may call only providers assigned
     * above it. For example, id 0 uses 1, 2 and 3, and id 3 uses 4, so 4 is assigned before 3 and
     * 3 before 0.
     */
    @JvmField var dispatcherProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 1))
    @JvmField var notificationCacheProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 2))
    @JvmField var cborProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 4))
    @JvmField var storeConfigStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 3))
    @JvmField var notificationRepositoryProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 0))
    @JvmField var favoritesPreferencesStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 6))
    @JvmField var favoritesFlowProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 5))
    @JvmField var favoritesCacheProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 8))
    @JvmField var favoritesStateProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 9))
    /**
     * The coordinator depends on providers 8 and 9 and on the flow in 5 through
     * createFavoritesRepository, so all of these precede it.
     */
    @JvmField var favoritesCoordinatorProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 7))
    @JvmField var settingsStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 10))
    @JvmField var lruCacheProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 11))
    /**
     * The JSON instance must precede the product rule and bins providers, which cast its result to
     * Json.
     */
    @JvmField var jsonProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 13))
    @JvmField var productRuleProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 12))
    @JvmField var binsProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 14))
    @JvmField var preferencesStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 15))
    @JvmField var layoutPlaceholderProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 16))
    @JvmField var preferencesFlowProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 17))
    @JvmField var searchDatabaseProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 18))
    @JvmField var searchConfigProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider(this, 19))

    companion object {
        @JvmStatic
        fun createFavoritesFactory(component: ApplicationComponent): FavoritesCoordinator {
            return FavoritesCoordinator(component.createFavoritesApi(), NetworkModule.provideOrderApiService(component.favoritesModule),
                    CollectionMapper(), component.favoritesCacheProvider.get() as AddressBuffer, component.createFavoritesRepository(),
                    component.favoritesStateProvider.get() as ViewModelHolderAlt)
        }

        @JvmStatic
        fun createNotificationFactory(component: ApplicationComponent): NotificationRepository {
            val service = component.createNotificationService()
            val apiModule = ApiModule()
            val dispatchers = component.dispatcherProvider.get() as Dispatchers
            val cache = component.notificationCacheProvider.get() as AddressBuffer
            val store = component.getSettingsStore()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            return NotificationRepository(service, apiModule, dispatchers, cache, store, context)
        }

        @JvmStatic
        fun createTrackers(component: ApplicationComponent): CompositeTracker {
            val trackers = setOf(DefaultTracker(null, 3))
            Preconditions.checkNotNullFromProvides(trackers)
            // Copies the set into the immutable form CompositeTracker receives, so later changes
            // to the source set cannot reach it.
            val immutableTrackers = ImmutableSet.copyOf(trackers)
            return CompositeTracker(immutableTrackers)
        }

        @JvmStatic
        fun createSearchTrackers(component: ApplicationComponent): CompositeTracker {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // Search trackers add a ContextTracker tagged "search" alongside the default tracker
            // used by createTrackers.
            val trackers = setOf<Tracker>(DefaultTracker(null, 3), ContextTracker(context, listOf("search")))
            Preconditions.checkNotNullFromProvides(trackers)
            val immutableTrackers = ImmutableSet.copyOf(trackers)
            return CompositeTracker(immutableTrackers)
        }
    }

    fun getSettingsMode(): Country {
        val store = settingsStoreProvider.get() as DataStore<*>
        // Blocks the calling thread until the settings store yields a value. Calling it on the
        // main thread stalls the UI for the duration of the file read.
        val settings = RuntimeFunctions.runBlocking(AppSettingsCollector(store, null)) as AppSettings
        Preconditions.checkNotNullFromProvides(settings)
        val country = settings.country
        Preconditions.checkNotNullFromProvides(country)
        return country
    }

    fun createFavoritesApi(): FavoritesApiService {
        // A Retrofit instance is built on every call and not cached, so each service call
        // constructs a new client configuration.
        val retrofit = NetworkModule.provideRetrofit(apiModule)
        val service = retrofit.create(FavoritesApiService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
    }

    fun createNotificationService(): NotificationService {
        val retrofit = NetworkModule.provideRetrofit(apiModule)
        val service = retrofit.create(NotificationService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
    }

    fun getSettingsStore(): StoreConfig {
        val store = storeConfigStoreProvider.get() as DataStore<*>
        // Runs a blocking collect over the store-config DataStore. When the file is empty, the
        // defaults passed to the serializer in switch id 3 are returned.
        val config = RuntimeFunctions.runBlocking(StoreConfigCollector(store, null)) as StoreConfig
        Preconditions.checkNotNullFromProvides(config)
        return config
    }

    fun createFavoritesRepository(): FavoritesRepository {
        // The flow, store and cache come from shared singletons, while the API service is created
        // fresh for each repository.
        return FavoritesRepository(favoritesFlowProvider.get() as Flow<*>, favoritesPreferencesStoreProvider.get() as DataStore<*>,
                favoritesCacheProvider.get() as AddressBuffer, createFavoritesApi())
    }
}
