package app.di

import android.util.LruCache
import api.ApiModule
import app.coroutines3.AddressBuffer
import app.coroutines3.AddressSource
import app.coroutines3.ShippingCacheImpl
import cbor.Cbor
import cbor.CborBuilder
import cbor.CborImpl
import collections.EmptyList
import collections.MapFactory
import com.google.android.gms.internal.ads.en_2
import com.google.android.play.core.assetpacks.l0_2
import com.galnevik.android.modules.search.data.source.SearchDatabase
import common.CommonFunctions
import favorites.FavoritesCoordinator
import coroutines.Dispatchers
import country.settings.Country
import database.DatabaseBuilders
import datastore.CorruptionHandler
import app.sync.FavoritesLoadContinuation
import files.DataStoreFileProducer
import java.util.Collections
import json.Json
import json.JsonBuilder
import json.JsonConfiguration
import json.JsonImpl
import kotlin.reflect.KTypeProjection
import lambdas.DefaultLambdas
import favorites.mapper.CollectionMapper
import dailycheckin.flow.NetworkModule
import app.notification.NotificationRepository
import app.notification2.UnreadNotificationCountLambda
import prefs.DataStore
import prefs.MappedFlow
import product.ProductRuleMessage
import provision.Provider
import reflection.Reflection
import remoteconfig.RemoteConfig
import result.Failure
import runtime.RuntimeFunctions
import search.SearchCredentials
import serialization.SerializationModule
import serializers.Serializers
import app.settings.AppSettings
import settings.AppSettingsSerializer
import app.store.StoreConfig
import store.StoreConfigSerializer
import time.DurationUnit
import types.Variance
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
     * Each call builds a new instance; callers wrap this in a double check so that each id is
     * built once per component. An id outside 0..19 throws AssertionError with the id as its
     * message.
     */
    override fun get(): Any? {
        when (switchId) {
            0 -> {
                val service = owner.createNotificationService()
                val apiModule = ApiModule()
                val dispatchers = owner.dispatcherProvider.get() as Dispatchers
                val cache = owner.notificationCacheProvider.get() as AddressBuffer
                val store = owner.getSettingsStore()
                val context = owner.applicationContextModule.d
                CommonFunctions.checkNotNullFromProvides(context)
                return NotificationRepository(service, apiModule, dispatchers, cache, store, context)
            }
            1 -> {
                return l0_2.f(0)
            }
            2 -> {
                val module = owner.notificationModule
                val service = owner.createNotificationService()
                val ttl = CommonFunctions.toDuration(1, DurationUnit.SECONDS)
                val loader = UnreadNotificationCountLambda(module, service, null)
                return AddressSource(ttl, loader)
            }
            3 -> {
                val context = owner.applicationContextModule.d
                CommonFunctions.checkNotNullFromProvides(context)
                val cbor = owner.cborProvider.get() as Cbor
                // Defaults returned when the file holds nothing yet. Most flags start false and
                // most optional fields start null, and the last four values are 0, 0, -1 and
                // 1073741823.
                val defaults = StoreConfig(0, null, null, null, false, false, false, false, null, false, false, false,
                        false, null, null, false, false, false, false, false, false, false, false, false, false,
                        false, false, false, null, null, null, false, false, null, false, false, false, false,
                        false, false, false, false, false, false, false, false, false, false, false, false, false,
                        null, false, null, false, false, false, false, false, 0, 0, -1, 1073741823)
                val serializer = StoreConfigSerializer(defaults, cbor)
                // Store configuration is kept in file index 3. Settings use 2, favorites
                // preferences 4 and general preferences 5, so each store gets its own file.
                return SerializationModule.createDataStore(serializer, CorruptionHandler(DefaultLambdas.storeConfigOnCorruption),
                        DataStoreFileProducer(context, 3))
            }
            4 -> {
                val builderAction = DefaultLambdas.cborConfiguration
                val builder = CborBuilder(Cbor.Default)
                // The shared configuration lambda adjusts the builder before its values are read.
                // Only encodeDefaults, ignoreUnknownKeys and serializersModule are carried into
                // the instance.
                builderAction.invoke(builder)
                return CborImpl(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.serializersModule)
            }
            5 -> {
                val store = owner.favoritesPreferencesStoreProvider.get() as DataStore<*>
                val flow = store.data()
                // Exposes the favorites preferences store's data, mapped by selector 3. The
                // preferences flow in id 17 uses selector 8 on a different store.
                return MappedFlow(flow, 3)
            }
            6 -> {
                val context = owner.applicationContextModule.d
                CommonFunctions.checkNotNullFromProvides(context)
                val handler = CorruptionHandler(DefaultLambdas.favoritesPreferencesOnCorruption)
                return en_2.i(handler, DataStoreFileProducer(context, 4))
            }
            7 -> {
                val service = owner.createFavoritesApi()
                val orderService = NetworkModule.provideOrderApiService(owner.favoritesModule)
                val mapper = CollectionMapper()
                val cache = owner.favoritesCacheProvider.get() as AddressBuffer
                val repository = owner.createFavoritesRepository()
                val state = owner.favoritesStateProvider.get() as ViewModelHolderAlt
                return FavoritesCoordinator(service, orderService, mapper, cache, repository, state)
            }
            8 -> {
                val module = owner.favoritesModule
                val service = owner.createFavoritesApi()
                val ttl = CommonFunctions.toDuration(1, DurationUnit.SECONDS)
                val loader = FavoritesLoadContinuation(module, service, null)
                return AddressSource(ttl, loader)
            }
            9 -> return ViewModelHolderAlt()
            10 -> {
                val context = owner.applicationContextModule.d
                CommonFunctions.checkNotNullFromProvides(context)
                val cbor = owner.cborProvider.get() as Cbor
                val defaults = AppSettings(Country.NONE, MapFactory.emptyMap())
                val serializer = AppSettingsSerializer(defaults, cbor)
                return SerializationModule.createDataStore(serializer, CorruptionHandler(DefaultLambdas.settingsOnCorruption),
                        DataStoreFileProducer(context, 2))
            }
            11 -> {
                val ttl = CommonFunctions.toDuration(30, DurationUnit.MINUTES)
                // The LruCache size is 10485760, which is 10 × 1024 × 1024. Entries also expire
                // after the 30-minute ttl.
                val cache = LruCache<Any, Any>(10485760)
                return ShippingCacheImpl(ttl, cache)
            }
            12 -> {
                val json = owner.jsonProvider.get() as Json
                // Reads the rule message from remote config at build time. Because the provider is
                // double-checked, later config changes are not seen by this binding.
                val message = RemoteConfig.getInstance().getString("product_rule_message")
                var result: Any?
                try {
                    result = json.decodeFromString(
                            Serializers.serializer(json.serializersModule, Reflection.typeOf(ProductRuleMessage::class.java)),
                            message) as ProductRuleMessage
                } catch (e: Throwable) {
                    // Any decode error becomes a Failure value instead of propagating, so
                    // malformed or empty config yields null below rather than a crash.
                    result = RuntimeFunctions.createFailure(e)
                }
                return (if (result !is Failure) result else null) as ProductRuleMessage?
            }
            13 -> {
                val builderAction = DefaultLambdas.jsonConfiguration
                val builder = JsonBuilder(Json.Default)
                builderAction.invoke(builder)
                // Array polymorphism carries no discriminator field, so a discriminator other than
                // "type" is rejected together with it.
                if (builder.useArrayPolymorphism && builder.classDiscriminator != "type") {
                    throw IllegalArgumentException(
                            "Class discriminator should not be specified when array polymorphism is specified")
                }
                val indent = builder.prettyPrintIndent
                // Four spaces is the default indent. Changing it only makes sense when pretty
                // printing is on.
                if (!builder.prettyPrint) {
                    if (indent != "    ") {
                        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
                    }
                } else if (indent != "    ") {
                    // A custom indent may hold only space, tab, CR and LF, so that pretty-printed
                    // output still parses as JSON.
                    val onlyWhitespace = indent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
                    if (!onlyWhitespace) {
                        throw IllegalArgumentException(
                                "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent")
                    }
                }
                val configuration = JsonConfiguration(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.isLenient,
                        builder.allowStructuredMapKeys, builder.prettyPrint, builder.explicitNulls, builder.prettyPrintIndent,
                        builder.coerceInputValues, builder.useArrayPolymorphism, builder.classDiscriminator,
                        builder.allowSpecialFloatingPointValues, builder.useAlternativeNames)
                return JsonImpl(configuration, builder.serializersModule)
            }
            14 -> {
                val json = owner.jsonProvider.get() as Json
                val bins = RemoteConfig.getInstance().getString("bins_bancomer")
                var result: Any?
                try {
                    val module = json.serializersModule
                    val elementType = Reflection.typeOf(Integer.TYPE)
                    val projection = KTypeProjection(Variance.INVARIANT, elementType)
                    val listClass = Reflection.getOrCreateKotlinClass(List::class.java)
                    val arguments = Collections.singletonList(projection)
                    // Decodes the config string as List<Int>. The element type is Integer.TYPE,
                    // the primitive int, wrapped in an invariant projection.
                    result = json.decodeFromString(
                            Serializers.serializer(module, Reflection.factory.typeOf(listClass, arguments)), bins) as List<*>
                } catch (e: Throwable) {
                    result = RuntimeFunctions.createFailure(e)
                }
                var list = (if (result !is Failure) result else null) as List<*>?
                if (list == null) {
                    // An unreadable or missing bins value falls back to an empty list, so
                    // consumers always receive a non-null list.
                    list = EmptyList.INSTANCE
                }
                CommonFunctions.checkNotNullFromProvides(list)
                return list
            }
            15 -> {
                val context = owner.applicationContextModule.d
                CommonFunctions.checkNotNullFromProvides(context)
                val handler = CorruptionHandler(DefaultLambdas.preferencesOnCorruption)
                return en_2.i(handler, DataStoreFileProducer(context, 5))
            }
            16 -> return LayoutPlaceholder()
            17 -> {
                val store = owner.preferencesStoreProvider.get() as DataStore<*>
                val flow = store.data()
                return MappedFlow(flow, 8)
            }
            18 -> {
                val context = owner.applicationContextModule.d
                CommonFunctions.checkNotNullFromProvides(context)
                // The database file name "database-search" identifies the stored data. Renaming it
                // starts with an empty database.
                return DatabaseBuilders.databaseBuilder(context, SearchDatabase::class.java, "database-search").build() as SearchDatabase
            }
            19 -> {
                val store = owner.getSettingsStore()
                // Reads the stored config synchronously through getSettingsStore, which blocks the
                // calling thread until the store emits.
                return SearchCredentials(store.searchId, store.searchKey)
            }
            else -> throw AssertionError(switchId)
        }
    }
}
