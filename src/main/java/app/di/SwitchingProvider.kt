/*
 * Builds each singleton binding of ApplicationComponent, chosen by the integer id given at
 * construction. The component wraps every instance in DoubleCheck, so get() runs at most once per
 * id per component, even though this code builds anew on each call. Branches reach their
 * dependencies through the owner's providers, which keeps shared pieces single: the Cbor and Json
 * configurations and the DataStores. Ids without a branch throw an AssertionError carrying the id.
 */
package app.di

import android.util.LruCache
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.ApiModule
import app.coroutines3.AddressBuffer
import app.coroutines3.AddressSource
import app.coroutines3.ShippingCacheImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import device.telemetry.CmsHelper
import store.CborFileSerializer
import wishlist.FavoritesPreferences
import wishlist.WishListDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galnevik.android.modules.search.data.source.SearchDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import favorites.FavoritesCoordinator
import country.settings.Country
import androidx.room.Room
import app.sync.FavoritesLoadContinuation
import files.DataStoreFileProducer
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import favorites.mapper.CollectionMapper
import dailycheckin.flow.NetworkModule
import app.notification.NotificationRepository
import product.ProductRuleMessage
import search.SearchCredentials
import serialization.SerializationModule
import app.settings.AppSettings
import app.settings.AppSettingsSerializer
import app.store.StoreConfig
import store.StoreConfigSerializer
import viewstate.LayoutPlaceholder
import app.ui.state.ViewModelHolderAlt

/**
 * Switching provider: builds each binding of [ApplicationComponent] by its id.
 */
class SwitchingProvider(
    @JvmField val owner: ApplicationComponent,
    @JvmField val switchId: Int
) : Provider<Any?> {
    /**
     * An exception thrown while building reaches the caller, and DoubleCheck stores nothing, so a
     * later get() builds again.
     */
    override fun get(): Any? {
        when (switchId) {
            0 -> {
                val service = owner.createNotificationService()
                val mappings = CmsHelper()
                @Suppress("UNCHECKED_CAST")
                val unreadCount = owner.dispatcherProvider.get() as MutableStateFlow<Int>
                val cache = owner.notificationCacheProvider.get() as AddressBuffer
                val store = owner.getSettingsStore()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                return NotificationRepository(service, mappings, unreadCount, cache, store, context)
            }
            1 -> {
                return MutableStateFlow(0)
            }
            2 -> {
                val service = owner.createNotificationService()
                // The source gets a one-second duration and a lambda that asks the service for the
                // unread items.
                val ttl = 1.toDuration(DurationUnit.SECONDS)
                // A failed request or a missing body both count as no unread notifications.
                return AddressSource(ttl) { runCatching { service.getUnreadNotification().body()?.items }.getOrNull() ?: 0 }
            }
            // Builds the store-config DataStore. An unreadable file is replaced by a default
            // StoreConfig(), the same value the serializer starts from, so readers get defaults
            // instead of an exception.
            3 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // Shares the Cbor of id 4 with the settings store of id 10.
                val cbor = owner.cborProvider.get() as Cbor
                // Defaults returned when the file holds nothing yet: every field takes its
                // declared default.
                val defaults = StoreConfig()
                val serializer = StoreConfigSerializer(defaults, cbor)
                return SerializationModule.createDataStore(serializer, ReplaceFileCorruptionHandler { StoreConfig() },
                        DataStoreFileProducer(context, 3))
            }
            4 -> {
                // The shared configuration lambda adjusts a copy of the default configuration.
                return Cbor(Cbor.Default) { ignoreUnknownKeys = true }
            }
            5 -> {
                // The star-projected store is the preferences DataStore of id 6, which is why the
                // cast to Preferences inside map holds.
                val store = owner.favoritesPreferencesStoreProvider.get() as DataStore<*>
                val flow = store.data
                // A missing wish-list key maps to 0, so a store that never saved an id emits
                // FavoritesPreferences(0).
                return flow.map { FavoritesPreferences((it as Preferences)[WishListDefaults.defaultWishListId] ?: 0) }
            }
            6 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val handler = ReplaceFileCorruptionHandler { emptyPreferences() }
                // DataStore allows one active instance per file. The DoubleCheck around id 6 keeps
                // this one single, and it gets a different file argument from the store of id 15.
                return PreferenceDataStoreFactory.create(corruptionHandler = handler, produceFile = DataStoreFileProducer(context, 4))
            }
            7 -> {
                val service = owner.createFavoritesApi()
                val orderService = NetworkModule.provideOrderApiService(owner.favoritesModule)
                val mapper = CollectionMapper
                val cache = owner.favoritesCacheProvider.get() as AddressBuffer
                // The repository is fresh, but it is built from the same flow, store and cache
                // that the coordinator's other parts use.
                val repository = owner.createFavoritesRepository()
                val state = owner.favoritesStateProvider.get() as ViewModelHolderAlt
                return FavoritesCoordinator(service, orderService, mapper, cache, repository, state, owner.viewModelHolderProvider.get() as app.ui.state.ViewModelHolder)
            }
            8 -> {
                val module = owner.favoritesModule
                val service = owner.createFavoritesApi()
                val ttl = 1.toDuration(DurationUnit.SECONDS)
                val loader = FavoritesLoadContinuation(module, service)
                // Each load goes through FavoritesLoadContinuation, which holds the favorites
                // module and a fresh api service, under a one-second duration.
                return AddressSource(ttl) { loader.load() }
            }
            9 -> return ViewModelHolderAlt()
            10 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val cbor = owner.cborProvider.get() as Cbor
                // A missing settings file falls back to Country.NONE and an empty map, so
                // getSettingsMode() then returns Country.NONE. A corrupt file is replaced by the
                // same value.
                val defaults = AppSettings(Country.NONE, emptyMap())
                val serializer = CborFileSerializer(defaults, cbor, AppSettingsSerializer)
                return SerializationModule.createDataStore(serializer, ReplaceFileCorruptionHandler { AppSettings(Country.NONE, emptyMap()) },
                        DataStoreFileProducer(context, 2))
            }
            11 -> {
                val ttl = 30.toDuration(DurationUnit.MINUTES)
                // Pairs a 30-minute duration with an LruCache created for this cache alone.
                val cache = LruCache<Any, Any>(10485760)
                return ShippingCacheImpl(ttl, cache)
            }
            12 -> {
                val json = owner.jsonProvider.get() as Json
                // The remote-config value is read once, when id 12 is first requested. Later
                // config fetches do not change the cached result, null included.
                val message = FirebaseRemoteConfig.getInstance().getString("product_rule_message")
                // Any decode error becomes null instead of propagating, so malformed or empty
                // config yields null rather than a crash.
                return runCatching { json.decodeFromString<ProductRuleMessage>(message) }.getOrNull()
            }
            13 -> {
                // Json checks the configuration as it builds: a class discriminator other than
                // "type" with array polymorphism, or a custom indent without pretty printing, or
                // one of other than whitespace, is rejected.
                return Json(Json.Default) { ignoreUnknownKeys = true }
            }
            14 -> {
                val json = owner.jsonProvider.get() as Json
                // Reads the config once, like id 12. For example, a value of [1, 2] gives
                // listOf(1, 2), and a value that is not a JSON array of integers gives an empty
                // list.
                val bins = FirebaseRemoteConfig.getInstance().getString("bins_bancomer")
                // Decodes the config string as List<Int>.
                var list: List<Int>? = runCatching { json.decodeFromString<List<Int>>(bins) }.getOrNull()
                if (list == null) {
                    list = emptyList()
                }
                // Cannot fail here, because null was already replaced by the empty list.
                Preconditions.checkNotNullFromProvides(list)
                return list
            }
            15 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val handler = ReplaceFileCorruptionHandler { emptyPreferences() }
                // Uses a separate preferences file from id 6, and id 17 exposes its data.
                return PreferenceDataStoreFactory.create(corruptionHandler = handler, produceFile = DataStoreFileProducer(context, 5))
            }
            16 -> return LayoutPlaceholder()
            17 -> {
                val store = owner.preferencesStoreProvider.get() as DataStore<*>
                val flow = store.data
                // Returned unmapped, so consumers receive the raw Preferences flow of id 15.
                return flow
            }
            18 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // Room's build() returns the database object without opening it; the
                // "database-search" file is opened on first access.
                return Room.databaseBuilder(context, SearchDatabase::class.java, "database-search").build() as SearchDatabase
            }
            19 -> {
                // getSettingsStore() blocks on the store config read, and the credentials keep the
                // values present at that moment.
                val store = owner.getSettingsStore()
                return SearchCredentials(store.algoliaAppId, store.algoliaApiKey)
            }
            else -> throw AssertionError(switchId)
        }
    }
}
