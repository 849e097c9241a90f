package app.di

import app.address.AddressRepository
import analytics.AnalyticsScope
import android.content.res.Resources
import androidx.lifecycle.j1_2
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
import coroutines.Dispatchers
import coroutines.IoDispatcher
import app.coupons.CouponRepository
import app.dailycheckin.SaleRuleCheckInSource
import favorites.FavoritesCollectionRepository
import favorites.mapper.CollectionMapper
import inject.Provider
import injection.ServiceInjector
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
import navigation.NavigationEntryHelper
import dailycheckin.flow.NetworkModule
import app.orders.mapper.OrdersRepositoryImpl
import app.otp.repository.OtpRepositoryImpl
import parsing.OtpMapper
import prefs.Preferences
import returns.ReturnsRepository
import app.paging.ReviewsRepository
import scope.DoubleCheck
import search.SearchSuggestionRepository
import search.SearchCredentials
import app.search.SearchCache
import app.plp.mapper.SearchMapper
import searchsync.SearchSync
import app.coroutines3.AddressBuffer
import app.coroutines3.AuthProvider
import app.cache.SessionManagers
import app.ui.state.ViewModelHolder
import app.ui.state.ViewModelHolderAlt
import device.telemetry.CmsHelper
import device.telemetry.PaymentsCollector
import lib.android.paypal.com.magnessdk.MagnesResult
import tracking.AnalyticsTracker
import app.usecase.SyncUseCase
import viewmodels.ViewModelFactory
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
    val viewModelProvider: j1_2
) : ViewModelFactory, ServiceInjector {
    // Providers are named after the id each one is created with.
    var provider0: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 0)
    var provider1: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 1)
    var provider2: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 2)
    var provider3: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 3)
    var provider4: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 4)
    var provider5: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 5)
    var provider6: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 6)
    var provider7: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 7)
    var provider8: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 8)
    var provider9: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 9)
    var provider10: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 10)
    var provider11: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 11)
    var provider12: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 12)
    /**
     * Wrapping in DoubleCheck.provider makes ids 15, 14, 17, 29, 30 and 31 hand back one cached
     * instance. The ids left as plain ScreenProvider fields are not wrapped.
     */
    var provider15: Provider = DoubleCheck.provider(ScreenProvider(applicationComponent, activityComponent, this, 15))
    var provider14: Provider = DoubleCheck.provider(ScreenProvider(applicationComponent, activityComponent, this, 14))
    /**
     * Fields are declared out of numeric order (15 and 14 before 13), and they initialize in
     * declaration order.
     */
    var provider13: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 13)
    var provider17: Provider = DoubleCheck.provider(ScreenProvider(applicationComponent, activityComponent, this, 17))
    var provider16: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 16)
    var provider18: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 18)
    var provider19: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 19)
    var provider20: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 20)
    var provider21: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 21)
    var provider22: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 22)
    var provider23: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 23)
    var provider24: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 24)
    var provider25: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 25)
    var provider26: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 26)
    var provider27: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 27)
    /**
     * Ids 30 and 31 are declared before 29 and 28, and only 30, 31 and 29 are wrapped.
     */
    var provider30: Provider = DoubleCheck.provider(ScreenProvider(applicationComponent, activityComponent, this, 30))
    var provider31: Provider = DoubleCheck.provider(ScreenProvider(applicationComponent, activityComponent, this, 31))
    var provider29: Provider = DoubleCheck.provider(ScreenProvider(applicationComponent, activityComponent, this, 29))
    var provider28: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 28)
    var provider32: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 32)
    var provider33: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 33)
    var provider34: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 34)
    var provider35: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 35)
    var provider36: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 36)
    var provider37: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 37)
    var provider38: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 38)
    var provider39: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 39)
    var provider40: ScreenProvider = ScreenProvider(applicationComponent, activityComponent, this, 40)

    /**
     * A new ReviewsService is created on every call, with a new RatingConverter.
     */
    fun createReviewsRepository(): ReviewsRepository {
        return ReviewsRepository(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(ReviewsService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            RatingConverter()
        )
    }

    /**
     * The collaborators come from application-level providers and are cast to concrete types. A
     * provider that yields another type fails here with a ClassCastException.
     */
    fun createCartRepository(): FavoritesCollectionRepository {
        val applicationComponent = this.applicationComponent
        return FavoritesCollectionRepository(
            applicationComponent.createFavoritesApi(), CollectionMapper(),
            applicationComponent.trackerProvider.get() as AddressBuffer,
            applicationComponent.listProvider.get() as ViewModelHolder
        )
    }

    /**
     * A new ApiModule is built here instead of reusing crossplatformFactory.
     */
    fun createReturnsRepository(): ReturnsRepository {
        return ReturnsRepository(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(ReturnsService::class.java).also { Preconditions.checkNotNullFromProvides(it) }, ApiModule()
        )
    }

    fun createStoreRepository(): StoreFormRepository {
        return StoreFormRepository(
            provideStoreService(),
            NetworkModule.provideSdkInstance(this.crossplatformFactory)
        )
    }

    /**
     * A null application context fails inside CmsItemFactory's argument check, before any service
     * is created.
     */
    fun createCmsRepository(): MenuRepository {
        val applicationComponent = this.applicationComponent
        return MenuRepository(
            CmsItemFactory(
                applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) },
                applicationComponent.settingsStore(),
                applicationComponent.settingsMode()
            ),
            NetworkModule.provideSdkInstance(this.crossplatformFactory),
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(CMSApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }, CmsHelper()
        )
    }

    fun createAddressRepository(): AddressRepositoryImpl {
        return AddressRepositoryImpl(
            AddressMapper(),
            provideAddressService(),
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(GeocodingService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        )
    }

    /**
     * CardBrandDetector and en_2 are constructed fresh here, not taken from the moduleProvider and
     * cacheManager fields.
     */
    fun createMyOrdersRepository(): OrdersRepositoryImpl {
        return OrdersRepositoryImpl(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(MyOrdersService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            CardBrandDetector(), en_2()
        )
    }

    /**
     * SessionManagers is built from five application providers, each cast to a concrete type.
     * searchProvider and favoritesRepositoryProvider are both cast to Preferences. The argument
     * order must match the SessionManagers constructor.
     */
    fun createUserRepository(): UserAccountRepository {
        val applicationComponent = this.applicationComponent
        return UserAccountRepository(
            applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) },
            NetworkModule.provideSdkInstance(this.crossplatformFactory),
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(UserApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            SessionManagers(
                applicationComponent.lruCacheProvider.get() as AuthProvider,
                applicationComponent.searchProvider.get() as Preferences,
                applicationComponent.favoritesRepoProvider.get() as ViewModelHolderAlt,
                applicationComponent.listProvider.get() as ViewModelHolder,
                applicationComponent.favoritesRepositoryProvider.get() as Preferences
            ), NavigationEntryHelper(), applicationComponent.favoritesFactoryProvider.get() as Dispatchers
        )
    }

    /**
     * The service comes through activityComponent.applicationComponent.helperModule and not
     * this.applicationComponent. The dispatcher comes from the activity component, so this
     * repository also depends on activityComponent.
     */
    fun createCouponsRepository(): CouponRepository {
        val applicationComponent = this.applicationComponent
        val activityComponent = this.activityComponent
        return CouponRepository(
            applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) },
            NetworkModule.provideMapiRetrofit(activityComponent.applicationComponent.helperModule)
                .create(CouponsService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            provideStoreService(), OtpMapper(),
            activityComponent.ioDispatcherProvider.get() as IoDispatcher
        )
    }

    fun createOtpRepository(): OtpRepositoryImpl {
        return OtpRepositoryImpl(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(OtpService::class.java).also { Preconditions.checkNotNullFromProvides(it) }, OtpMapper()
        )
    }

    fun createBenefitsRepository(): BenefitsRepository {
        val applicationComponent = this.applicationComponent
        return BenefitsRepository(
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(BenefitsApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            app.events2.ApiModule(), applicationComponent.settingsStore(),
            applicationComponent.settingsMode(),
            NetworkModule.provideSdkInstance(this.crossplatformFactory)
        )
    }

    fun createPaymentsRepository(): PaymentsRepository {
        val applicationComponent = this.applicationComponent
        val paymentsService = NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
            .create(PaymentsApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        val otpMapper = OtpMapper()
        val context = applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) }
        val collector = PaymentsCollector.getInstance()
        // Starts as null so that a collection failure can be told apart from a collected result.
        var result: MagnesResult? = null
        try {
            // collectAndSubmit runs on the calling thread while the repository is built, so every
            // call to createPaymentsRepository collects and submits again.
            result = collector.collectAndSubmit(context)
        } catch (e: InvalidInputException) {
            // A failed collection leaves the result null, which the check below rejects.
        }
        // This check runs whether or not collection threw, so an InvalidInputException ends here
        // rather than building a repository without a result.
        ProvisionChecks.requireProvided(result)
        // The !! cannot fail here, because the check above has already rejected a null result.
        return PaymentsRepository(paymentsService, otpMapper, result!!)
    }

    fun createSearchRepository(): SearchSuggestionRepository {
        val applicationComponent = this.applicationComponent
        // The history DAO is taken from the shared search database. Gson comes from the gson
        // field, and the tracker is the AnalyticsTracker singleton, which is checked before it is
        // used.
        return SearchSuggestionRepository((applicationComponent.searchDatabaseProvider.get() as SearchDatabase).historyDao().also { Preconditions.checkNotNullFromProvides(it) }, SearchCache(applicationComponent.settingsStore(), NetworkModule.provideGson(this.gson), applicationComponent.searchConfigProvider.get() as SearchCredentials), SearchSync(SearchMapper(), applicationComponent.settingsStore(), AnalyticsTracker.getInstance().also { Preconditions.checkNotNullFromProvides(it) }))
    }

    /**
     * Shared by createAddressRepository. It creates a new service each time it is called.
     */
    fun provideAddressService(): AddressApiService {
        return NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
            .create(AddressApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    fun provideStoreService(): StoreApiService {
        return NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
            .create(StoreApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    fun createCampaignRepository(): SaleRuleCheckInSource {
        val applicationComponent = this.applicationComponent
        return SaleRuleCheckInSource(
            RatingConverter(),
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
                .create(SalesRuleCampaignApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            applicationComponent.settingsStore().salesRuleCampaigns.also { Preconditions.checkNotNullFromProvides(it) }
        )
    }

    fun createLocationRepository(): LocationRepository {
        return LocationRepository(
            AddressMapper(),
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(LocationApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        )
    }

    fun createInvoiceRepository(): InvoiceRepository {
        return InvoiceRepository(
            NetworkModule.provideMapiRetrofit(this.applicationComponent.helperModule)
                .create(InvoiceApiService::class.java).also { Preconditions.checkNotNullFromProvides(it) },
            InvoiceMapperHelper()
        )
    }

    fun provideLocalizedResources(): Resources {
        val applicationComponent = this.applicationComponent
        val context = applicationComponent.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) }
        val configuration = context.resources.configuration
        // This mutates the Configuration object returned by context.resources, and the same object
        // is passed to createConfigurationContext. Only the region varies, taken from
        // CountrySettings.getCountryCode(), while the language is always "es".
        configuration.setLocale(Locale("es", CountrySettings.getCountryCode()))
        // The Resources come from a derived context, so the locale applies to what this method
        // returns.
        val createConfigurationContext = context.createConfigurationContext(configuration)
        return createConfigurationContext.resources.also { Preconditions.checkNotNullFromProvides(it) }
    }

    companion object {

        @JvmStatic
        fun newRepositories(serviceProvider: ServiceProvider): SyncUseCase {
            // The order of the arguments follows SyncUseCase's constructor, which takes the OTP
            // repository, then the user repository, then the settings store. Each call builds new
            // repositories.
            val repo = SyncUseCase(
                serviceProvider.createOtpRepository(),
                serviceProvider.createUserRepository(),
                serviceProvider.applicationComponent.settingsStore()
            )
            return repo
        }
    }
}
