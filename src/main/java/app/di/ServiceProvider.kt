/*
 * Builds the data layer for the view models of one view-model scope and tells Hilt's view-model
 * factory which view-model classes this component can supply. Hilt reads getHiltViewModelMap and
 * gets back one of the ScreenProvider fields, each created with an integer id; the companion's
 * viewModelIds pairs the same classes with the same ids. The create and provide methods combine
 * objects pulled from applicationComponent and activityComponent providers with service objects
 * made by NetworkModule, then wrap them into repositories. The companion builds the component
 * itself, Hilt's key set and the internal factory that ties them to an activity graph.
 */
package app.di

import app.address.AddressRepository
import scope.AnalyticsScope
import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ApiModule
import cards.CardBrandDetector
import dagger.internal.Preconditions
import cms.CmsItemFactory
import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.modules.coupons.data.sources.CouponsService
import com.galnevik.android.modules.dailycheckin.data.source.SalesRuleCampaignApiService
import com.galnevik.android.modules.myaccount.data.source.AddressApiService
import com.galnevik.android.modules.myaccount.data.source.BenefitsApiService
import com.galnevik.android.modules.myaccount.data.source.CMSApiService
import com.galnevik.android.modules.myaccount.data.source.GeocodingService
import com.galnevik.android.modules.myaccount.data.source.InvoiceApiService
import com.galnevik.android.modules.myaccount.data.source.LocationApiService
import com.galnevik.android.modules.myaccount.data.source.PaymentsApiService
import com.galnevik.android.modules.myaccount.data.source.StoreApiService
import com.galnevik.android.modules.myaccount.data.source.UserApiService
import com.galnevik.android.modules.orders.data.sources.MyOrdersService
import com.galnevik.android.modules.otp.data.sources.OtpService
import com.galnevik.android.modules.returns.data.sources.ReturnsService
import com.galnevik.android.modules.reviews.data.source.ReviewsService
import com.galnevik.android.modules.search.data.source.SearchDatabase
import converters.RatingConverter
import kotlinx.coroutines.flow.MutableStateFlow
import app.pricing.Coupon
import app.coupons.CouponRepository
import app.dailycheckin.SaleRuleCheckInSource
import favorites.FavoritesCollectionRepository
import favorites.mapper.CollectionMapper
import mappings.OrderDetailMappings
import dagger.internal.Provider
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import components.ViewModelComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import app.invoice.InvoiceMapperHelper
import lib.android.paypal.com.magnessdk.InvalidInputException
import mappers.AddressMapper
import mappings.CardTypeMappings
import app.myaccount.repository.AddressRepositoryImpl
import app.myaccount.repository.BenefitsRepository
import app.myaccount.repository.InvoiceRepository
import app.myaccount.repository.LocationRepository
import app.myaccount.repository.MenuRepository
import app.myaccount.repository.PaymentsRepository
import app.myaccount.repository.StoreFormRepository
import app.myaccount.repository.UserAccountRepository
import app.mapping.NavigationEntryHelper
import dailycheckin.flow.NetworkModule
import app.orders.mapper.OrdersRepositoryImpl
import app.otp.repository.OtpRepositoryImpl
import mappers.OtpMapper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import returns.ReturnsRepository
import app.paging.ReviewsRepository
import dagger.internal.DoubleCheck
import search.SearchSuggestionRepository
import search.SearchCredentials
import app.search.SearchCache
import app.plp.mapper.SearchMapper
import mapping.SearchSync
import app.coroutines3.AddressBuffer
import app.coroutines3.AuthProvider
import app.cache.SessionManagers
import app.ui.state.ViewModelHolder
import app.ui.state.ViewModelHolderAlt
import device.telemetry.CmsHelper
import lib.android.paypal.com.magnessdk.MagnesSDK
import lib.android.paypal.com.magnessdk.MagnesResult
import app.action.AnalyticsTracker
import app.usecase.SyncUseCase
import java.util.Locale

/**
 * Hands out the repositories behind screens and view models. Most create and provide methods build
 * a new instance per call, and many of them call NetworkModule.provideMapiRetrofit again for each
 * service. Every object they obtain passes through Preconditions.checkNotNullFromProvides before use.
 */
class ServiceProvider(
    val applicationComponent: ApplicationComponent,
    val activityComponent: ActivityComponent,
    val cacheManager: en_2,
    val analyticsScope: AnalyticsScope,
    val converter: CmsHelper,
    val gson: CardTypeMappings,
    val sdkFactory: CardTypeMappings,
    val crossplatformFactory: ApiModule,
    val apiModule: CardTypeMappings,
    val executor: AddressRepository,
    val moduleProvider: CardBrandDetector,
    val viewModelStore: SavedStateHandle
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /** The application component under the name the view-model switch uses. */
    val appComponent: ApplicationComponent get() = applicationComponent

    // Providers are named after the id each one is created with.
    @JvmField var provider0: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 0)
    /**
     * Each ScreenProvider receives this while the ServiceProvider constructor is still running,
     * and Kotlin initializes these fields top to bottom, so at that moment every field declared
     * further down, including later providers, is still unset.
     */
    @JvmField var provider1: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 1)
    @JvmField var provider2: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 2)
    @JvmField var provider3: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 3)
    @JvmField var provider4: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 4)
    @JvmField var provider5: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 5)
    @JvmField var provider6: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 6)
    @JvmField var provider7: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 7)
    @JvmField var provider8: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 8)
    @JvmField var provider9: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 9)
    @JvmField var provider10: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 10)
    @JvmField var provider11: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 11)
    @JvmField var provider12: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 12)
    /**
     * Ids 15, 14, 17, 30, 31 and 29 are the six wrapped in DoubleCheck.provider, which keeps the
     * first object built and returns it on later get calls for the life of this ServiceProvider;
     * none of these six ids appears in getHiltViewModelMap or viewModelIds, so Hilt's lookup never
     * hands them out directly.
     */
    @JvmField var provider15: Provider<Any?> = DoubleCheck.provider(ScreenProvider<Any?>(applicationComponent, activityComponent, this, 15))
    @JvmField var provider14: Provider<Any?> = DoubleCheck.provider(ScreenProvider<Any?>(applicationComponent, activityComponent, this, 14))
    /**
     * provider13 is declared after 15 and 14; the order of these declarations changes only which
     * fields are already set when each ScreenProvider is constructed, not the id each one is
     * given.
     */
    @JvmField var provider13: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 13)
    @JvmField var provider17: Provider<Any?> = DoubleCheck.provider(ScreenProvider<Any?>(applicationComponent, activityComponent, this, 17))
    @JvmField var provider16: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 16)
    @JvmField var provider18: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 18)
    @JvmField var provider19: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 19)
    @JvmField var provider20: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 20)
    @JvmField var provider21: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 21)
    @JvmField var provider22: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 22)
    @JvmField var provider23: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 23)
    @JvmField var provider24: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 24)
    @JvmField var provider25: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 25)
    @JvmField var provider26: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 26)
    @JvmField var provider27: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 27)
    /**
     * Like 15, 14 and 17, ids 30, 31 and 29 are cached per ServiceProvider; unwrapped fields such
     * as provider28 add no caching, so each get goes straight to ScreenProvider.
     */
    @JvmField var provider30: Provider<Any?> = DoubleCheck.provider(ScreenProvider<Any?>(applicationComponent, activityComponent, this, 30))
    @JvmField var provider31: Provider<Any?> = DoubleCheck.provider(ScreenProvider<Any?>(applicationComponent, activityComponent, this, 31))
    @JvmField var provider29: Provider<Any?> = DoubleCheck.provider(ScreenProvider<Any?>(applicationComponent, activityComponent, this, 29))
    @JvmField var provider28: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 28)
    @JvmField var provider32: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 32)
    @JvmField var provider33: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 33)
    @JvmField var provider34: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 34)
    @JvmField var provider35: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 35)
    @JvmField var provider36: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 36)
    @JvmField var provider37: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 37)
    @JvmField var provider38: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 38)
    @JvmField var provider39: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 39)
    /**
     * Ids run from 0 to 40 with no gaps, 41 fields in all, of which 35 are view-model providers; a
     * new view model needs a field with an unused id, a case in ScreenProvider's switch, and
     * identical class-to-id pairs in both getHiltViewModelMap and viewModelIds, or the two maps
     * fall out of step.
     */
    @JvmField var provider40: ScreenProvider<Any?> = ScreenProvider(applicationComponent, activityComponent, this, 40)

    /**
     * Hilt's view-model map: each @HiltViewModel class against the provider that ScreenProvider's
     * switch builds it with. Hilt's factory looks the requested class up here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> = mapOf<Class<*>, Provider<Any?>>(
        com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel::class.java to provider0,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel::class.java to provider1,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel::class.java to provider2,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel::class.java to provider3,
        com.galnevik.android.modules.categories.presentation.business.CategoryViewModel::class.java to provider4,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel::class.java to provider5,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel::class.java to provider6,
        com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel::class.java to provider7,
        com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel::class.java to provider8,
        com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel::class.java to provider9,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel::class.java to provider10,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel::class.java to provider11,
        com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel::class.java to provider12,
        com.galnevik.android.modules.filter.presentation.business.FilterViewModel::class.java to provider13,
        com.galnevik.android.modules.home.presentation.business.HomeViewModel::class.java to provider16,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel::class.java to provider18,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel::class.java to provider19,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel::class.java to provider20,
        com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel::class.java to provider21,
        com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel::class.java to provider22,
        com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel::class.java to provider23,
        com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel::class.java to provider24,
        com.galnevik.android.modules.otp.presentation.business.OtpViewModel::class.java to provider25,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel::class.java to provider26,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel::class.java to provider27,
        com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel::class.java to provider28,
        com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel::class.java to provider32,
        com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel::class.java to provider33,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel::class.java to provider34,
        com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel::class.java to provider35,
        com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel::class.java to provider36,
        com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel::class.java to provider37,
        com.galnevik.android.modules.search.presentation.business.SearchViewModel::class.java to provider38,
        com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel::class.java to provider39,
        com.galnevik.android.modules.myaccount.presentation.ui.screens.SuccessDeletionViewModel::class.java to provider40,
    ) as Map<Class<*>, javax.inject.Provider<ViewModel>>

    /**
     * Returns an empty map, so this component registers no assisted factory for any class; every
     * view model keyed above is created only through the providers in getHiltViewModelMap.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Obtains the service client from NetworkModule.provideMapiRetrofit with
     * applicationComponent.helperModule, creates the reviews service from it and checks that
     * service is not null. It then pairs the service with a new RatingConverter. Nothing is stored
     * on this object, so two calls yield two separate repositories.
     */
    fun createReviewsRepository(): ReviewsRepository {
        return ReviewsRepository(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(ReviewsService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            RatingConverter()
        )
    }

    /**
     * Builds a FavoritesCollectionRepository from applicationComponent's favorites API, the
     * CollectionMapper object and two objects pulled from application-level providers. If either
     * provider yields some other type, the casts to AddressBuffer and ViewModelHolder throw
     * ClassCastException.
     */
    fun createCartRepository(): FavoritesCollectionRepository {
        // The field is read once into a local, so every argument below comes from the same
        // component.
        val applicationComponent = this.applicationComponent
        return FavoritesCollectionRepository(
            applicationComponent.createFavoritesApi(), CollectionMapper,
            applicationComponent.favoritesCacheProvider.get() as AddressBuffer,
            applicationComponent.viewModelHolderProvider.get() as ViewModelHolder
        )
    }

    /**
     * The reviews-style chain builds the returns service; the second argument is a fresh
     * api.ApiModule made per call, not one of the constructor's module fields.
     */
    fun createReturnsRepository(): ReturnsRepository {
        return ReturnsRepository(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(ReturnsService::class.java).also { Preconditions.checkNotNullFromProvides(it) }, ApiModule()
        )
    }

    /**
     * Pairs the store service from provideStoreService with the object
     * NetworkModule.provideSdkInstance derives from crossplatformFactory. createCouponsRepository
     * also calls provideStoreService, and each call runs its own retrofit-and-create chain.
     */
    fun createStoreRepository(): StoreFormRepository {
        return StoreFormRepository(
            provideStoreService(),
            NetworkModule.provideSdkInstance(this.crossplatformFactory)
        )
    }

    /**
     * Assembles a MenuRepository from four parts, in this order. First, a CmsItemFactory fed the
     * checked application context plus the settings store and settings mode. Next, the SDK
     * instance from crossplatformFactory. Then the CMS service. Last, a CmsHelper created fresh on
     * each call.
     */
    fun createCmsRepository(): MenuRepository {
        val applicationComponent = this.applicationComponent
        // Argument order matters to MenuRepository's constructor: the item factory, the SDK
        // instance, the CMS service and the helper.
        return MenuRepository(
            CmsItemFactory(
                applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) },
                applicationComponent.getSettingsStore(),
                applicationComponent.getSettingsMode()
            ),
            NetworkModule.provideSdkInstance(this.crossplatformFactory),
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(CMSApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }, CmsHelper()
        )
    }

    /**
     * mapper.AddressMapper is written with its package and is a different class from the imported
     * mappers.AddressMapper that createLocationRepository uses; keep the prefix when editing.
     */
    fun createAddressRepository(): AddressRepositoryImpl {
        // Arguments are the mapper, the address service from provideAddressService, and a
        // geocoding service built from the same helperModule through a separate
        // provideMapiRetrofit call.
        return AddressRepositoryImpl(
            mapper.AddressMapper(),
            provideAddressService(),
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(GeocodingService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        )
    }

    /**
     * Builds the orders service and adds a new CardBrandDetector and OrderDetailMappings on every
     * call, not the moduleProvider instance held by this object.
     */
    fun createMyOrdersRepository(): OrdersRepositoryImpl {
        return OrdersRepositoryImpl(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(MyOrdersService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            CardBrandDetector(), OrderDetailMappings()
        )
    }

    /**
     * UserAccountRepository takes six arguments, in this order. First come the checked application
     * context and the SDK instance from crossplatformFactory. Then the user service and a
     * SessionManagers built from five application-level providers. Last come a
     * NavigationEntryHelper and the state flow from dispatcherProvider.
     */
    fun createUserRepository(): UserAccountRepository {
        val applicationComponent = this.applicationComponent
        // Two DataStore<Preferences> values go into SessionManagers, from preferencesStoreProvider
        // and favoritesPreferencesStoreProvider. Because both have the same type, swapping them
        // still compiles but mixes the stores. Generic casts such as these and
        // MutableStateFlow<Int> check only the raw class at runtime, so a wrong type argument
        // surfaces later, where a value is read.
        return UserAccountRepository(
            applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) },
            NetworkModule.provideSdkInstance(this.crossplatformFactory),
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(UserApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            SessionManagers(
                applicationComponent.lruCacheProvider.get() as AuthProvider,
                applicationComponent.preferencesStoreProvider.get() as DataStore<Preferences>,
                applicationComponent.favoritesStateProvider.get() as ViewModelHolderAlt,
                applicationComponent.viewModelHolderProvider.get() as ViewModelHolder,
                applicationComponent.favoritesPreferencesStoreProvider.get() as DataStore<Preferences>
            ), NavigationEntryHelper(), applicationComponent.dispatcherProvider.get() as MutableStateFlow<Int>
        )
    }

    /**
     * The coupons service comes from activityComponent.appComponent.helperModule rather than
     * this.applicationComponent.helperModule, and the MutableStateFlow<Coupon> comes from the
     * activity component's repoProvider. This repository therefore depends on the activity graph
     * this ServiceProvider was created over.
     */
    fun createCouponsRepository(): CouponRepository {
        val applicationComponent = this.applicationComponent
        val activityComponent = this.activityComponent
        return CouponRepository(
            applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) },
            NetworkModule.provideMapiRetrofit(activityComponent.appComponent.helperModule)
                .create(CouponsService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            provideStoreService(), OtpMapper(),
            activityComponent.repoProvider.get() as MutableStateFlow<Coupon>
        )
    }

    /**
     * OtpRepositoryImpl gets the OTP service plus a fresh OtpMapper; createCouponsRepository and
     * createPaymentsRepository also make their own OtpMapper instances.
     */
    fun createOtpRepository(): OtpRepositoryImpl {
        return OtpRepositoryImpl(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(OtpService::class.java).also { Preconditions.checkNotNullFromProvides(it) }, OtpMapper()
        )
    }

    /**
     * The second argument is app.events2.ApiModule, written with its package because it is a
     * different class from the imported api.ApiModule; settings store and settings mode follow,
     * then the SDK instance from crossplatformFactory.
     */
    fun createBenefitsRepository(): BenefitsRepository {
        val applicationComponent = this.applicationComponent
        return BenefitsRepository(
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(BenefitsApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            app.events2.ApiModule(), applicationComponent.getSettingsStore(),
            applicationComponent.getSettingsMode(),
            NetworkModule.provideSdkInstance(this.crossplatformFactory)
        )
    }

    /**
     * Order matters here. The payments service, the OtpMapper and the context are all built before
     * the collector runs, so if collection fails they are discarded along with the call.
     */
    fun createPaymentsRepository(): PaymentsRepository {
        val applicationComponent = this.applicationComponent
        val paymentsService = NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
            .create(PaymentsApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        val otpMapper = OtpMapper()
        val context = applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) }
        // collectAndSubmit returns its result directly, so creating the repository waits until
        // collection finishes on the calling thread.
        val collector = MagnesSDK.getInstance()
        var result: MagnesResult? = null
        try {
            result = collector.collectAndSubmit(context)
        } catch (e: InvalidInputException) {
            // A failed collection leaves the result null, which the check below rejects.
        }
        // checkNotNull throws IllegalStateException when collectAndSubmit threw
        // InvalidInputException or returned null, so callers of createPaymentsRepository must
        // expect that exception; any other exception from collectAndSubmit is not caught here and
        // propagates unchanged.
        checkNotNull(result)
        // The MagnesResult stored in the repository reflects the collection made when the
        // repository was built, not when it is later used.
        return PaymentsRepository(paymentsService, otpMapper, result!!)
    }

    /**
     * The repository has three parts. The first is the history DAO taken from the SearchDatabase
     * provider. The second is a SearchCache that combines the settings store, the Gson that
     * NetworkModule.provideGson builds from the gson field, and the SearchCredentials from
     * searchConfigProvider. The third is a SearchSync that combines a new SearchMapper, the
     * settings store and the AnalyticsTracker instance.
     */
    fun createSearchRepository(): SearchSuggestionRepository {
        val applicationComponent = this.applicationComponent
        // Arguments are evaluated left to right, so the database provider is read first, then the
        // search config provider, then AnalyticsTracker.getInstance(). A null DAO or tracker stops
        // construction with the NullPointerException from checkNotNullFromProvides before the
        // repository exists.
        return SearchSuggestionRepository((applicationComponent.searchDatabaseProvider.get() as SearchDatabase).getHistoryDao().also { Preconditions.checkNotNullFromProvides(it) }, SearchCache(applicationComponent.getSettingsStore(), NetworkModule.provideGson(this.gson), applicationComponent.searchConfigProvider.get() as SearchCredentials), SearchSync(SearchMapper(), applicationComponent.getSettingsStore(), AnalyticsTracker.getInstance().also { Preconditions.checkNotNullFromProvides(it) }))
    }

    /**
     * Used by createAddressRepository; each call builds a new client chain from helperModule and
     * checks the created service is not null.
     */
    fun provideAddressService(): AddressApiService {
        return NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
            .create(AddressApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    /**
     * Shared by createStoreRepository and createCouponsRepository, which each call it separately
     * and so do not receive one common object from here.
     */
    fun provideStoreService(): StoreApiService {
        return NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
            .create(StoreApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    /**
     * The third argument is the salesRuleCampaign value read from the settings store. If that
     * value is null, building fails at once with the NullPointerException from
     * checkNotNullFromProvides, not later inside SaleRuleCheckInSource.
     */
    fun createCampaignRepository(): SaleRuleCheckInSource {
        val applicationComponent = this.applicationComponent
        return SaleRuleCheckInSource(
            RatingConverter(),
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(SalesRuleCampaignApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            applicationComponent.getSettingsStore().salesRuleCampaign.also { Preconditions.checkNotNullFromProvides(it) }
        )
    }

    /**
     * Uses the imported mappers.AddressMapper, not the mapper.AddressMapper used in
     * createAddressRepository, with the location service built from helperModule.
     */
    fun createLocationRepository(): LocationRepository {
        return LocationRepository(
            AddressMapper(),
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(LocationApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        )
    }

    /**
     * Invoice service plus a new InvoiceMapperHelper per call; nothing here depends on the
     * activity component.
     */
    fun createInvoiceRepository(): InvoiceRepository {
        return InvoiceRepository(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(InvoiceApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            InvoiceMapperHelper()
        )
    }

    /**
     * Returns Resources whose lookups use the locale set below, independent of the device locale;
     * a new configuration context is built on every call.
     */
    fun provideLocalizedResources(): Resources {
        val applicationComponent = this.applicationComponent
        val context = applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) }
        // The copy constructor keeps every other setting of the current configuration, such as
        // screen size and orientation, and setLocale then replaces only the locale.
        val configuration = Configuration(context.resources.configuration)
        // This mutates a copy of the Configuration returned by context.resources, and the copy
        // is passed to createConfigurationContext. Only the region varies, taken from
        // AppUtils.getCountryCode(), while the language is always "es".
        configuration.setLocale(Locale("es", AppUtils.getCountryCode()))
        // createConfigurationContext returns a new Context with the altered configuration; the
        // application context itself keeps its own configuration and locale.
        val createConfigurationContext = context.createConfigurationContext(configuration)
        // The returned Resources belongs to that new context, so strings and formats read from it
        // follow the Spanish locale with the chosen region.
        return createConfigurationContext.resources.also { Preconditions.checkNotNullFromProvides(it) }
    }

    /**
     * viewModelIds must list exactly the classes and ids that getHiltViewModelMap pairs with
     * providers. viewModelKeys marks each of those 35 classes with true for Hilt. create builds
     * fresh module instances on every call, including three separate CardTypeMappings for gson,
     * sdkFactory and apiModule.
     */
    companion object {

        /** The id of each view model in ScreenProvider's switch; the other ids build their collaborators. */
        @JvmField
        val viewModelIds: Map<Class<*>, Int> = mapOf(
            com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel::class.java to 0,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel::class.java to 1,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel::class.java to 2,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel::class.java to 3,
            com.galnevik.android.modules.categories.presentation.business.CategoryViewModel::class.java to 4,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel::class.java to 5,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel::class.java to 6,
            com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel::class.java to 7,
            com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel::class.java to 8,
            com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel::class.java to 9,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel::class.java to 10,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel::class.java to 11,
            com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel::class.java to 12,
            com.galnevik.android.modules.filter.presentation.business.FilterViewModel::class.java to 13,
            com.galnevik.android.modules.home.presentation.business.HomeViewModel::class.java to 16,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel::class.java to 18,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel::class.java to 19,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel::class.java to 20,
            com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel::class.java to 21,
            com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel::class.java to 22,
            com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel::class.java to 23,
            com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel::class.java to 24,
            com.galnevik.android.modules.otp.presentation.business.OtpViewModel::class.java to 25,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel::class.java to 26,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel::class.java to 27,
            com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel::class.java to 28,
            com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel::class.java to 32,
            com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel::class.java to 33,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel::class.java to 34,
            com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel::class.java to 35,
            com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel::class.java to 36,
            com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel::class.java to 37,
            com.galnevik.android.modules.search.presentation.business.SearchViewModel::class.java to 38,
            com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel::class.java to 39,
            com.galnevik.android.modules.myaccount.presentation.ui.screens.SuccessDeletionViewModel::class.java to 40,
        )

        /** Hilt's key set: the classes that Hilt's factory takes and leaves the rest to the default factory. */
        @JvmStatic
        fun viewModelKeys(): Map<Class<*>, Boolean> = viewModelIds.mapValues { true }

        /**
         * What Hilt's DefaultViewModelFactories asks of a fragment or activity component: the key set
         * and a builder of this component over that activity's graph.
         */
        @JvmStatic
        fun internalFactoryFactory(
            applicationComponent: ApplicationComponent,
            activityComponent: ActivityComponent
        ): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelKeys(),
                ViewModelComponentBuilder(applicationComponent, activityComponent)
            )

        /** The view-model component of one view model, with the module instances the graph holds. */
        @JvmStatic
        fun create(
            applicationComponent: ApplicationComponent,
            activityComponent: ActivityComponent,
            handle: SavedStateHandle
        ): ServiceProvider = ServiceProvider(
            applicationComponent, activityComponent, en_2(), AnalyticsScope(), CmsHelper(), CardTypeMappings(),
            CardTypeMappings(), ApiModule(), CardTypeMappings(), AddressRepository(), CardBrandDetector(), handle
        )

        /**
         * Builds a SyncUseCase from the two repositories that the given ServiceProvider creates on
         * the spot, plus its settings store; nothing is cached, so each call gets new
         * repositories.
         */
        @JvmStatic
        fun createOtpUseCase(serviceProvider: ServiceProvider): SyncUseCase {
            // Evaluation runs left to right. createOtpRepository comes first. createUserRepository
            // runs next and reads five application providers plus the dispatcher provider. The
            // settings store is read last. An exception from any of them, such as a failed cast,
            // stops before the use case exists.
            val repo = SyncUseCase(
                serviceProvider.createOtpRepository(),
                serviceProvider.createUserRepository(),
                serviceProvider.applicationComponent.getSettingsStore()
            )
            // The use case is handed back as built; the caller owns it and no reference to it is
            // kept on the ServiceProvider.
            return repo
        }
    }
}
