/*
 * Builds screen view models, and a few of the repositories and services they depend on, from a
 * fixed integer id. A ScreenProvider is created with three component objects and an id. Each call
 * to get() runs the branch for that id and builds a fresh object graph from the components'
 * factory methods. Some branches read ready-made objects from providers on the components
 * (provider14, provider15, provider17, provider29, provider30, provider31, flowProvider,
 * dispatcherProvider, cacheProvider) instead of building them inline. Which objects two view
 * models share therefore depends on how those providers behave, not on this class.
 */
package app.di

import app.location.BenefitsGatedUseCase
import app.location.BenefitsUseCase
import app.location.CardRepository
import app.myaccount.repository.CardTokenizer
import app.config.CountryCertificateHashes
import app.form.TokenRequester
import mappings.CardTypeMappings
import usecases.ChangeEmailUseCase
import usecases.ChangePasswordUseCase
import app.location.CountryRepository
import app.location.InvoiceDataUseCase
import app.location.InvoiceServiceHolder
import app.location.InvoiceUseCaseGroup
import app.location.InvoiceUseCaseHolder
import app.location.LocationTreeLoader
import app.location.LocationUseCase
import app.location.LoyaltyBenefitsUseCase
import accountdomain.MenuUseCase
import app.location.NeighborhoodRepository
import app.location.PaymentGatewayUseCase
import app.location.PaymentMethodsUseCase
import app.location.PaymentUseCaseHolder
import app.location.PaypalPaymentUseCase
import accountdomain.PersonalDataUseCase
import app.location.PostCodeRepository
import app.location.ProfileUpdateUseCase
import accountdomain.StoreConfigUseCase
import app.location.UserAddressUseCase
import app.location.UserGatedUseCase
import app.location.UserProfileUseCase
import app.location.UserRequiredUseCase
import app.location.UserUseCase
import app.labels.DeleteAccountReasonLabels
import app.menu.MenuItemMapper
import app.menu.PaymentMethodMapper
import analytics.AnalyticsTracker
import android.content.Context
import app.cache.AppContextHolder
import mapper.SponsoredMapping
import app.plp.mapper.CountDownMappings
import app.plp.mapper.CategoryMappings
import app.coroutines3.AuthProvider
import app.coroutines3.AddressBuffer
import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.plp.mapper.ProductMappings
import app.plp.mapper.SearchMapper
import app.catalog.CatalogRepositoryImpl
import app.categories.CategoryMenuRepository
import device.telemetry.CmsHelper
import com.weldevex.dyapi.DYApi
import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.modules.categories.data.sources.CategoryService
import com.galnevik.android.modules.categories.presentation.business.CategoryViewModel
import com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel
import com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel
import com.galnevik.android.modules.dailycheckin.data.source.CatalogApiService
import com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import com.galnevik.android.modules.home.data.sources.CatalogAPIService
import com.galnevik.android.modules.home.data.sources.HomeApiService
import com.galnevik.android.modules.home.presentation.business.HomeViewModel
import com.galnevik.android.modules.myaccount.data.source.AddressApiService
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel
import com.galnevik.android.modules.myaccount.presentation.ui.screens.SuccessDeletionViewModel
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel
import com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel
import com.galnevik.android.modules.otp.presentation.business.OtpViewModel
import com.galnevik.android.modules.plp.data.sources.CatalogService
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel
import com.galnevik.android.modules.search.presentation.business.SearchViewModel
import converters.RatingConverter
import coupons.CouponsLoader
import coupons.CouponsLocalSource
import coupons.CouponsRemoteSource
import app.coupons2.CouponFilter
import money.CurrencyParser
import app.dailycheckin.RecommendationsRepository
import dailycheckin.DailyCheckinRepositoryHolder
import dailycheckin.DailyCheckinRepositoryProvider
import dailycheckin.DailyCheckinUseCase
import app.coroutines2.AccountTransfer
import app.coroutines2.ArchiveSync
import app.coroutines2.CacheSweep
import app.coroutines2.ContactImport
import app.coroutines2.ExportQueue
import app.coroutines2.LogUpload
import app.coroutines2.NotificationSync
import app.coroutines2.OrderSync
import app.coroutines2.PasswordReset
import app.coroutines2.ReportExport
import app.coroutines2.TokenRefresh
import app.filters2.FilterListBuilder
import app.filters2.FilterListBuilderHolder
import account.model.FormRepositoryHolder
import gcm.GcmPreferencesService
import homedata.HomeRepository
import app.dailycheckin2.CheckInItemsBuilder
import app.dailycheckin2.CheckInRepositoryHolder
import app.dailycheckin2.DailyCheckInSyncUseCase
import app.home.HomeRepositoryImpl
import home.catalog.AppUpdateHolder
import home.catalog.CatalogSource
import dagger.internal.Provider
import mappers.AddressMapper
import app.notification.usecase.EmailSubscriptionUseCase
import app.notification.usecase.GetEmailSubscriptionUseCase
import app.notification.usecase.GetNotificationFrequencyUseCase
import app.notification.usecase.GetNotificationSettingsUseCase
import app.notification.usecase.GetNotificationsEnabledUseCase
import app.notification.usecase.GetUpdateFrequencyUseCase
import app.notification.usecase.NotificationFrequencyUseCase
import app.customer.CustomerDependencies
import app.usecase.CacheUseCase
import app.usecase.RepositoryUseCase
import app.plp.recommendations.WeldeVexSource
import app.plp.recommendations.ShippingEstimateService
import `in`.ProductListLoader
import app.plp.pageloader.PageContentDependencies
import app.plp.pageloader.PageStoreDependencies
import app.plp.pageloader.SponsoredPageDependencies
import app.plp.pageloader.SponsoredProductsSource
import app.plp.state.FilterChipsBuilder
import app.plp.state.SortLabelHolder
import app.plp.state.SortTypeLabelMapper
import app.coroutines.OrderReceiverInteractor
import app.checkout.AlternativeRecipientLoader
import app.checkout.OrderReceiverCache
import app.checkout.OrderReceiverSync
import reducer.LocationTypeReducer
import reducer.ReducerDelegateWrapper
import usecases.GetOrderReturnsModel
import usecases.GetReturnOptions
import usecases.RequestOrderReturn
import reducers.ReturnsReducer
import app.review.DeleteReviewUseCase
import app.review.ProductRatingLoader
import app.review.ReviewDetailUseCase
import app.review.ReviewListUseCase
import app.review.ReviewUpdateUseCase
import app.review.SubmitReviewUseCase
import app.ui.mapping.ReviewMessageMapper
import usecases.AddSearchRecentUseCase
import usecases.ClearSearchHistoryUseCase
import usecases.GetRecentSearchesUseCase
import usecases.GetSuggestionSearchUseCase
import usecases.PerformSearchUseCase
import usecases.RemoveRecentSearchUseCase
import sharedstate.HomeRecommendationsSource
import app.catalog4.CatalogTypeToken
import reducer.ReducerDelegateHolder
import usecases.SetDefaultAddressUseCase
import usecases.GetCategories
import usecases.GetDeleteAccountCausesUseCase
import usecases.DeleteAccountUseCase
import usecases.AddAddressUseCase
import usecases.UpdateAddressUseCase
import usecases.DeleteAddressUseCase
import usecases.PaypalLinkUseCase
import usecases.PaypalConfirmUseCase
import usecases.CmrPointsFormUseCase
import usecases.SendCmrPointsFormUseCase
import usecases.GetFaqMenuUseCase
import app.location.TaxInfoFormUseCase
import app.coroutines2.BackupRunner
import app.coroutines3.AddressSource
import app.address.LoadAddressMap
import app.filters.FilterMapper
import app.filtersource.FilterSource
import app.mappers.FilterMappings
import app.savedfilters.SavedFiltersStore
import reducers.FavoritesReducer
import repositories.RepositoryHolder
import repository.PageRepository
import tracking.SearchTracker
import mappings.PersonalDataMappings
import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.model.catalog.DyMetadata
import com.galnevik.android.modules.myaccount.domain.entities.AddressFormatter
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesReducer
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataReducer
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationReducer
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.JsonElement
import dailycheckin.flow.NetworkModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import order.OrderReceiverDataModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import scope.AnalyticsScope

/**
 * Holds three components and the id that selects one branch of get(). The name and the declared
 * type of each component differ. activityComponent is declared as ServiceProvider, and most
 * construction goes through it. factoryComponent is declared as ActivityComponent; it supplies
 * flowProvider, dispatcherProvider, cacheProvider and the coupon info. appComponent is read
 * directly only in branch 17. The id is not checked here, so a value outside 0 to 40 is stored
 * without complaint and fails only when get() runs.
 */
class ScreenProvider<T>(
    val appComponent: ApplicationComponent,
    val factoryComponent: ActivityComponent,
    val activityComponent: ServiceProvider,
    val id: Int
) : Provider<T> {
    /**
     * Nothing is cached in this class, so two get() calls with the same id build two separate
     * graphs. They share only what the component factories and providers themselves hand back. The
     * trailing as T is an unchecked cast because T is erased. If a caller pairs an id with the
     * wrong T, get() raises no error; a ClassCastException appears where the value is first used
     * as T. For example, id 15 yields a SavedFiltersStore, and reading it as a FilterViewModel
     * fails at the caller.
     */
    override fun get(): T = when (id) {
        // The three coupon helpers each wrap their own createCouponsRepository() call. They see
        // one repository only if that factory returns the same object on each call. The activity's
        // viewModelStore is passed through as the last argument.
        0 -> AddCouponViewModel(
            CouponsRemoteSource(activityComponent.createCouponsRepository()),
            CouponsLocalSource(activityComponent.createCouponsRepository()),
            CouponsLoader(activityComponent.createCouponsRepository()),
            CouponFilter(),
            activityComponent.viewModelStore
        ) as T
        // LocationTreeLoader and InvoiceDataUseCase each receive getSettingsMode() as read when
        // this branch runs. The location reducer is wrapped in ReducerDelegateWrapper here, while
        // branch 11 wraps the same reducer type in ReducerDelegateHolder instead.
        1 -> AddInvoiceDataViewModel(
            ReducerDelegateWrapper(
                LocationTypeReducer()
            ),
            LocationTreeLoader(
                activityComponent.createLocationRepository(),
                activityComponent.appComponent.getSettingsMode()
            ),
            InvoiceDataUseCase(
                activityComponent.createStoreRepository(),
                activityComponent.appComponent.getSettingsMode()
            ),
            LocationUseCase(activityComponent.createLocationRepository()),
            PostCodeRepository(activityComponent.createLocationRepository()),
            InvoiceUseCaseGroup(activityComponent.createInvoiceRepository()),
            UserGatedUseCase(
                activityComponent.createInvoiceRepository(),
                activityComponent.createUserRepository()
            ),
            CountryRepository(activityComponent.createInvoiceRepository())
        ) as T
        // The card tokenizer gets the context from the application component's context holder and
        // the certificate hashes stored under the country code that AppUtils2.getCountryCode2()
        // returns at build time. A view model that is already built keeps those hashes even if the
        // country changes later. mappings.CardTypeMappings is used here, not the personal one from
        // branch 27.
        2 -> AddPaymentViewModel(
            UserProfileUseCase(
                activityComponent.createAddressRepository()
            ),
            CardRepository(
                activityComponent.createPaymentsRepository(),
                CardTokenizer(
                    TokenRequester(
                        activityComponent.appComponent.contextHolder.context,
                        CountryCertificateHashes.certificateHashes[AppUtils2.getCountryCode2()]
                    ),
                    CardTypeMappings()
                )
            ),
            activityComponent.provideLocalizedResources()
        ) as T
        // The OTP use case comes from ServiceProvider.createOtpUseCase with the component passed
        // in. Branches 19 and 26 obtain theirs through the same call.
        3 -> AddressesViewModel(
            AddressesReducer(),
            UserProfileUseCase(activityComponent.createAddressRepository()),
            SetDefaultAddressUseCase(activityComponent.createAddressRepository()),
            ServiceProvider.createOtpUseCase(activityComponent)
        ) as T
        // create() on the Retrofit built by NetworkModule for the helper module makes the
        // CategoryService proxy again on every get(). The proxy is then wrapped together with a
        // CmsHelper in the menu repository.
        4 -> CategoryViewModel(
            GetCategories(
                CategoryMenuRepository(
                    NetworkModule.provideMapiRetrofit(activityComponent.appComponent.helperModule)
                        .create(CategoryService::class.java),
                    CmsHelper()
                )
            )
        ) as T
        // The email change here and the password change in branch 6 each depend only on a use case
        // over the user repository.
        5 -> ChangeEmailViewModel(
            ChangeEmailUseCase(
                activityComponent.createUserRepository()
            )
        ) as T
        6 -> ChangePasswordViewModel(
            ChangePasswordUseCase(
                activityComponent.createUserRepository()
            )
        ) as T
        // The cart repository reaches this view model three ways: inside TokenRefresh (together
        // with the user repository), passed directly as the second argument, and inside
        // ReportExport.
        7 -> ChooseCollectionViewModel(
            TokenRefresh(
                activityComponent.createCartRepository(),
                activityComponent.createUserRepository()
            ),
            activityComponent.createCartRepository(),
            ReportExport(
                activityComponent.createCartRepository()
            ),
            activityComponent.viewModelStore
        ) as T
        // Every helper except OrderSync is built on the cart repository; OrderSync is built from
        // the favorites factory of the application component. The error mapper is
        // reducers.ErrorMapper, a different class from the summaryreducers.ErrorMapper in branch
        // 32.
        8 -> CollectionDetailViewModel(
            LogUpload(activityComponent.createCartRepository()),
            NotificationSync(activityComponent.createCartRepository()),
            ArchiveSync(activityComponent.createCartRepository()),
            ContactImport(
                activityComponent.createCartRepository()
            ),
            OrderSync(ApplicationComponent.createFavoritesFactory(activityComponent.appComponent)),
            ExportQueue(
                activityComponent.createCartRepository()
            ),
            reducers.ErrorMapper(),
            activityComponent.viewModelStore
        ) as T
        // The check-in use case depends on a RecommendationsRepository. That repository combines a
        // catalog API proxy, metadata read from the SDK instance, and a card brand detector. The
        // metadata is read with a nullable cast, with these results: a missing value reaches the
        // repository as null, and a stored value of another type throws ClassCastException during
        // get().
        9 -> DailyCheckInViewModel(
            DailyCheckinRepositoryProvider(
                activityComponent.createCampaignRepository()
            ),
            DailyCheckinRepositoryHolder(
                activityComponent.createCampaignRepository()
            ),
            DailyCheckinUseCase(
                RecommendationsRepository(
                    NetworkModule.provideMapiRetrofit(activityComponent.appComponent.helperModule)
                        .create(CatalogApiService::class.java),
                    NetworkModule.provideSdkInstance(activityComponent.crossplatformFactory).get(
                        "DyMetadataInfo",
                        -1,
                        CatalogTypeToken().type
                    ) as DyMetadata?,
                    cards.CardBrandDetector()
                )
            )
        ) as T
        // Loading the account-deletion causes needs no arguments. The deletion itself and the user
        // lookup each go through their own createUserRepository() call. The reason labels are
        // built from the localized resources.
        10 -> DeleteMyAccountViewModel(
            GetDeleteAccountCausesUseCase(),
            DeleteAccountUseCase(
                activityComponent.createUserRepository()
            ),
            UserUseCase(activityComponent.createUserRepository()),
            DeleteAccountReasonLabels(
                activityComponent.provideLocalizedResources()
            )
        ) as T
        // Every location and address piece here gets its own repository call. Settings reach this
        // graph in two forms. getSettingsMode() goes to the tax info form, the location tree and
        // address adding. getSettingsStore() goes to the neighborhood repository and the user
        // address use case. Unlike branch 1, the location reducer is wrapped in
        // ReducerDelegateHolder.
        11 -> EditAddressViewModel(
            AddressFormatter(),
            ReducerDelegateHolder(
                LocationTypeReducer()
            ),
            TaxInfoFormUseCase(
                activityComponent.createStoreRepository(),
                activityComponent.createUserRepository(),
                activityComponent.appComponent.getSettingsMode()
            ),
            LocationTreeLoader(
                activityComponent.createLocationRepository(),
                activityComponent.appComponent.getSettingsMode()
            ),
            LocationUseCase(activityComponent.createLocationRepository()),
            PostCodeRepository(activityComponent.createLocationRepository()),
            AddAddressUseCase(
                activityComponent.createAddressRepository(),
                activityComponent.appComponent.getSettingsMode()
            ),
            UpdateAddressUseCase(activityComponent.createAddressRepository()),
            DeleteAddressUseCase(
                activityComponent.createAddressRepository()
            ),
            NeighborhoodRepository(
                activityComponent.createAddressRepository(),
                activityComponent.appComponent.getSettingsStore()
            ),
            UserAddressUseCase(
                activityComponent.createAddressRepository(),
                activityComponent.appComponent.getSettingsStore()
            )
        ) as T
        // createFavoritesFactory is called four times, once each for BackupRunner, PasswordReset,
        // OrderSync and CacheSweep. Whether these four share one favorites source depends on that
        // factory. The cart repository is passed directly first, and again inside TokenRefresh.
        12 -> FavoritesViewModel(
            activityComponent.createCartRepository(),
            BackupRunner(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent),
                activityComponent.createUserRepository()
            ),
            PasswordReset(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent),
                activityComponent.createUserRepository()
            ),
            TokenRefresh(
                activityComponent.createCartRepository(),
                activityComponent.createUserRepository()
            ),
            OrderSync(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent)
            ),
            CacheSweep(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent)
            ),
            FavoritesReducer()
        ) as T
        // The filter source is read from provider14 and cast to FilterSource; if that provider
        // returns another type, the cast throws during get(). FilterListBuilder is built twice,
        // once bare and once inside FilterListBuilderHolder, so the view model holds two separate
        // builders.
        13 -> FilterViewModel(
            RepositoryHolder(
                activityComponent.provider14.get() as FilterSource
            ),
            FilterListBuilder(
                activityComponent.provideLocalizedResources()
            ),
            FilterListBuilderHolder(
                FilterListBuilder(
                    activityComponent.provideLocalizedResources()
                )
            )
        ) as T
        // This branch builds a FilterMapper, not a view model. The value from flowProvider is cast
        // to Flow<Map<String, JsonElement>>. Only the Flow part of that type is checked at run
        // time, so a flow with another element type fails later, when its items are read. Branch
        // 29 casts the same provider's value to MutableSharedFlow. When the provider returns one
        // object, the catalog repository therefore holds a writable view of the flow that this
        // mapper reads. The saved filters come from provider15.
        14 -> FilterMapper(
            FilterMappings(
                NetworkModule.provideGson(activityComponent.gson),
                activityComponent.appComponent.getSettingsStore()
            ),
            (factoryComponent.flowProvider.get() as Flow<Map<String, JsonElement>>),
            activityComponent.provider15.get() as SavedFiltersStore
        ) as T
        // The saved filter store is built over the activity's viewModelStore alone. Branch 14
        // casts provider15's value to this same type.
        15 -> SavedFiltersStore(
            activityComponent.viewModelStore
        ) as T
        // provider17 is read three times, once for each dependency, and each result is cast to
        // HomeRepository. The three share one repository only if that provider returns the same
        // object each time. CheckInItemsBuilder is given both the settings store and the settings
        // mode.
        16 -> HomeViewModel(
            CheckInRepositoryHolder(
                activityComponent.provider17.get() as HomeRepository
            ),
            CheckInItemsBuilder(
                activityComponent.appComponent.getSettingsStore(),
                activityComponent.appComponent.getSettingsMode(),
                activityComponent.provider17.get() as HomeRepository,
                activityComponent.createUserRepository(),
                activityComponent.createCampaignRepository()
            ),
            DailyCheckInSyncUseCase(
                activityComponent.provider17.get() as HomeRepository,
                activityComponent.createUserRepository()
            )
        ) as T
        // Builds the home repository, not a view model. It uses two Retrofit proxies: the home
        // service comes from NetworkModule's MAPI Retrofit, and the catalog service comes from the
        // shared RetrofitClient.
        17 -> {
            val homeApiService = NetworkModule.provideMapiRetrofit(activityComponent.appComponent.helperModule)
                .create(HomeApiService::class.java)
            val context: Context = activityComponent.appComponent.contextHolder.context
            // The app update manager is the library's shared one, made from the application context.
            val appUpdateManager = AppUpdateManagerFactory.create(context)
            val appUpdateHolder = AppUpdateHolder(appUpdateManager)
            // This line and the next are the only places in get() that read the appComponent field
            // directly. Each provider's value is cast, so a value of another type throws
            // ClassCastException here.
            val gcmPreferencesService = appComponent.gcmPreferencesServiceProvider.get() as GcmPreferencesService
            val homeRecommendationsSource =
                appComponent.homeRecommendationsSourceProvider.get() as HomeRecommendationsSource
            // This local is activityComponent.appComponent, not the appComponent field used just
            // above. The helper module and the settings mode below are both read from it.
            val applicationComponent = activityComponent.appComponent
            NetworkModule.provideMapiRetrofit(applicationComponent.helperModule)
            // The catalog proxy is created from
            // RetrofitClient.sharedInstance().mapiRetrofitClient, not from the Retrofit that
            // NetworkModule returns on the line above.
            val catalogAPIService = RetrofitClient.sharedInstance().mapiRetrofitClient
                .create(CatalogAPIService::class.java)
            // CatalogSource receives the catalog proxy together with the settings mode as read
            // when this branch runs.
            HomeRepositoryImpl(
                homeApiService,
                appUpdateHolder,
                gcmPreferencesService,
                homeRecommendationsSource,
                CatalogSource(
                    catalogAPIService,
                    applicationComponent.getSettingsMode()
                )
            ) as T
        }
        // The reducer is built fresh, and the two invoice holders each wrap their own
        // createInvoiceRepository() call.
        18 -> InvoiceDataViewModel(
            InvoiceDataReducer(),
            InvoiceServiceHolder(
                activityComponent.createInvoiceRepository()
            ),
            InvoiceUseCaseHolder(
                activityComponent.createInvoiceRepository()
            )
        ) as T
        // This view model draws on the user, CMS, benefits and settings sources. The email
        // subscription use case comes from createNotificationFactory. The address mapper used is
        // account.AddressMapper, not the imported mappers.AddressMapper.
        19 -> MyAccountViewModel(
            UserUseCase(activityComponent.createUserRepository()),
            MenuUseCase(activityComponent.createCmsRepository()),
            BenefitsGatedUseCase(
                activityComponent.createBenefitsRepository(),
                activityComponent.createUserRepository(),
                activityComponent.appComponent.getSettingsStore()
            ),
            UserRequiredUseCase(activityComponent.createUserRepository()),
            ServiceProvider.createOtpUseCase(activityComponent),
            StoreConfigUseCase(
                activityComponent.appComponent.getSettingsStore()
            ),
            GetEmailSubscriptionUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            MenuItemMapper(
                activityComponent.provideLocalizedResources()
            ),
            account.AddressMapper()
        ) as T
        // Loyalty benefits read both the benefits repository and the settings store.
        20 -> MyBenefitsViewModel(
            LoyaltyBenefitsUseCase(
                activityComponent.createBenefitsRepository(),
                activityComponent.appComponent.getSettingsStore()
            )
        ) as T
        // The order detail view model's only dependency is orderdetail.AddressMapper, which is
        // built over the my-orders repository.
        21 -> MyOrderDetailViewModel(
            orderdetail.AddressMapper(
                activityComponent.createMyOrdersRepository()
            )
        ) as T
        // The application context is wrapped in an AppContextHolder. The repository holder is
        // app.customer.RepositoryHolder over the CMS repository, a different class from the
        // repositories.RepositoryHolder in branches 13 and 28. The converter is
        // rating.RatingConverter, not the imported converters.RatingConverter.
        22 -> MyOrdersViewModel(
            CustomerDependencies(
                activityComponent.createMyOrdersRepository(),
                AppContextHolder(
                    activityComponent.appComponent.contextHolder.context
                )
            ),
            app.customer.RepositoryHolder(
                activityComponent.createCmsRepository()
            ),
            rating.RatingConverter()
        ) as T
        // The two frequency use cases each get a separate createNotificationFactory call, and the
        // reducer is built fresh.
        23 -> NotificationViewModel(
            GetNotificationFrequencyUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            GetUpdateFrequencyUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            NotificationReducer()
        ) as T
        // Three separate OrderReceiverInteractor objects are built, one each for the cache, the
        // alternative recipient loader and the sync. Each wraps dispatcherProvider's value cast to
        // MutableStateFlow<OrderReceiverDataModel>. They see the same receiver state only if that
        // provider returns one flow each time. The cast checks only that the value is a
        // MutableStateFlow, not its element type.
        24 -> OrderReceiverViewModel(
            OrderReceiverCache(
                OrderReceiverInteractor(
                    factoryComponent.dispatcherProvider.get() as MutableStateFlow<OrderReceiverDataModel>
                )
            ),
            AlternativeRecipientLoader(
                activityComponent.createStoreRepository(),
                OrderReceiverInteractor(
                    factoryComponent.dispatcherProvider.get() as MutableStateFlow<OrderReceiverDataModel>
                )
            ),
            OrderReceiverSync(
                OrderReceiverInteractor(
                    factoryComponent.dispatcherProvider.get() as MutableStateFlow<OrderReceiverDataModel>
                )
            ),
            c7.NavigationEntryHelper()
        ) as T
        // RepositoryUseCase and CacheUseCase each take their own createOtpRepository() result.
        25 -> OtpViewModel(
            RepositoryUseCase(
                activityComponent.createOtpRepository()
            ),
            CacheUseCase(activityComponent.createOtpRepository())
        ) as T
        // Six of the payment pieces are built on createPaymentsRepository(), and
        // PaypalPaymentUseCase also reads the settings store. payment.ApiModule is built with no
        // arguments and is a different class from module.ApiModule in branch 39.
        26 -> PaymentMethodsViewModel(
            PaymentMethodMapper(
                activityComponent.provideLocalizedResources()
            ),
            payment.ApiModule(),
            PaymentMethodsUseCase(
                activityComponent.createPaymentsRepository()
            ),
            PaypalPaymentUseCase(
                activityComponent.createPaymentsRepository(),
                activityComponent.appComponent.getSettingsStore()
            ),
            PaymentGatewayUseCase(
                activityComponent.createPaymentsRepository()
            ),
            PaypalLinkUseCase(
                activityComponent.createPaymentsRepository()
            ),
            PaypalConfirmUseCase(
                activityComponent.createPaymentsRepository()
            ),
            PaymentUseCaseHolder(
                activityComponent.createPaymentsRepository()
            ),
            ServiceProvider.createOtpUseCase(activityComponent)
        ) as T
        // This branch uses personal.CardTypeMappings, not the mappings.CardTypeMappings that
        // branch 2 gives the card tokenizer. The profile update needs both the store and the user
        // repositories.
        27 -> PersonalDataViewModel(
            PersonalDataMappings(),
            personal.CardTypeMappings(),
            ProfileUpdateUseCase(
                activityComponent.createStoreRepository(),
                activityComponent.createUserRepository()
            ),
            PersonalDataUseCase(
                activityComponent.createUserRepository()
            )
        ) as T
        // provider29 is read seven times, and each result is cast to PageRepository; three of
        // those results go into separate ProductListLoader objects. All the page dependencies see
        // one repository only if that provider returns the same object. The filter source again
        // comes from provider14. FilterListBuilder is built twice, bare and inside
        // FilterChipsBuilder.
        28 -> ProductListPageViewModel(
            SponsoredPageDependencies(
                activityComponent.provider29.get() as PageRepository,
                ProductListLoader(
                    activityComponent.provider29.get() as PageRepository
                )
            ),
            PageContentDependencies(
                activityComponent.provider29.get() as PageRepository,
                ProductListLoader(
                    activityComponent.provider29.get() as PageRepository
                )
            ),
            PageStoreDependencies(
                activityComponent.provider29.get() as PageRepository,
                activityComponent.appComponent.getSettingsStore()
            ),
            RepositoryHolder(
                activityComponent.provider14.get() as FilterSource
            ),
            SponsoredProductsSource(
                activityComponent.provider29.get() as PageRepository,
                ProductListLoader(
                    activityComponent.provider29.get() as PageRepository
                )
            ),
            AccountTransfer(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent),
                activityComponent.createUserRepository()
            ),
            PasswordReset(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent),
                activityComponent.createUserRepository()
            ),
            FormRepositoryHolder(
                activityComponent.createCmsRepository()
            ),
            FilterListBuilder(
                activityComponent.provideLocalizedResources()
            ),
            FilterChipsBuilder(
                FilterListBuilder(
                    activityComponent.provideLocalizedResources()
                ),
                activityComponent.provideLocalizedResources()
            ),
            SortLabelHolder(
                SortTypeLabelMapper(
                    activityComponent.provideLocalizedResources()
                )
            ),
            activityComponent.viewModelStore
        ) as T
        // Builds the catalog repository, not a view model. ProductMappings and SearchMapper are
        // each built twice, once inside CountDownMappings and once on their own. createCouponInfo
        // is called once for each ProductMappings. provider30 is read twice: for the repository's
        // catalog service and again for ShippingEstimateService. ShippingEstimateService also
        // takes cacheProvider's value cast to AuthProvider and provider31's value cast to
        // AddressBuffer.
        29 -> CatalogRepositoryImpl(
            activityComponent.provider30.get() as CatalogService,
            FirebaseRemoteConfig.getInstance(),
            CountDownMappings(
                ProductMappings(
                    CurrencyParser,
                    activityComponent.appComponent.getSettingsStore(),
                    ActivityComponent.createCouponInfo(factoryComponent)
                ),
                SearchMapper(),
                CategoryMappings()
            ),
            ProductMappings(
                CurrencyParser,
                activityComponent.appComponent.getSettingsStore(),
                ActivityComponent.createCouponInfo(factoryComponent)
            ),
            SearchMapper(),
            FilterMappings(
                NetworkModule.provideGson(activityComponent.gson),
                activityComponent.appComponent.getSettingsStore()
            ),
            WeldeVexSource(
                DYApi.getInstance(),
                NetworkModule.provideGson(activityComponent.gson),
                en_2()
            ),
            SponsoredMapping(),
            ShippingEstimateService(
                activityComponent.appComponent.contextHolder.context,
                activityComponent.provider30.get() as CatalogService,
                factoryComponent.cacheProvider.get() as AuthProvider,
                activityComponent.provider31.get() as AddressBuffer
            ),
            factoryComponent.flowProvider.get() as MutableSharedFlow<Map<String, JsonElement>>,
            activityComponent.viewModelStore
        ) as T
        // Makes the catalog service proxy from the shared RetrofitClient, and calls create() again
        // on every get().
        30 -> RetrofitClient.sharedInstance().mapiRetrofitClient
            .create(CatalogService::class.java) as T
        // Builds the address source. The executor and the address service are read once, when
        // get() runs, and are then captured by the lambda below.
        31 -> {
            val catalogModule = activityComponent.executor
            val service: AddressApiService = activityComponent.provideAddressService()
            // Loaded addresses are kept for 30 minutes.
            val expiry = 30.toDuration(DurationUnit.MINUTES)
            // Each time the lambda runs, it builds a new LoadAddressMap over the captured executor
            // and service and invokes it at once. How often the lambda runs is decided by
            // AddressSource, using the expiry it is given.
            AddressSource(expiry) { LoadAddressMap(catalogModule, service)() } as T
        }
        // Four review use cases are built on the reviews repository, and three of them (rating,
        // submit and delete) also take the user repository. Errors are mapped by
        // summaryreducers.ErrorMapper, and messages by a mapper over the localized resources.
        32 -> ProductReviewSummaryViewModel(
            ProductRatingLoader(
                activityComponent.createReviewsRepository(),
                activityComponent.createUserRepository()
            ),
            ReviewDetailUseCase(
                activityComponent.createReviewsRepository()
            ),
            SubmitReviewUseCase(
                activityComponent.createReviewsRepository(),
                activityComponent.createUserRepository()
            ),
            DeleteReviewUseCase(
                activityComponent.createReviewsRepository(),
                activityComponent.createUserRepository()
            ),
            summaryreducers.ErrorMapper(),
            ReviewMessageMapper(
                activityComponent.provideLocalizedResources()
            )
        ) as T
        33 -> ProductReviewViewModel(
            ReviewUpdateUseCase(
                activityComponent.createReviewsRepository()
            )
        ) as T
        // The loyalty points form is loaded through the store repository but sent through the
        // benefits repository. Sending also takes the settings mode as read at build time.
        34 -> RegisterCmrPointsViewModel(
            CmrPointsFormUseCase(
                activityComponent.createStoreRepository()
            ),
            SendCmrPointsFormUseCase(
                activityComponent.createBenefitsRepository(),
                activityComponent.appComponent.getSettingsMode()
            ),
            UserRequiredUseCase(
                activityComponent.createUserRepository()
            )
        ) as T
        35 -> RegisterLoyaltyViewModel(
            BenefitsUseCase(
                activityComponent.createBenefitsRepository()
            )
        ) as T
        // Each returns use case gets its own createReturnsRepository() call, and the reducer is
        // built fresh.
        36 -> ReturnsViewModel(
            GetOrderReturnsModel(
                activityComponent.createReturnsRepository()
            ),
            GetReturnOptions(
                activityComponent.createReturnsRepository()
            ),
            RequestOrderReturn(
                activityComponent.createReturnsRepository()
            ),
            ReturnsReducer()
        ) as T
        // reviewsreducers.AddressMapper is a different class from the address mappers used in
        // branches 19 and 21.
        37 -> ReviewsViewModel(
            ReviewListUseCase(
                activityComponent.createReviewsRepository()
            ),
            reviewsreducers.AddressMapper()
        ) as T
        // All six search use cases are built on createSearchRepository(), with one call each. The
        // tracker wraps the trackers from createSearchTrackers on the application component.
        38 -> SearchViewModel(
            GetRecentSearchesUseCase(
                activityComponent.createSearchRepository()
            ),
            ClearSearchHistoryUseCase(
                activityComponent.createSearchRepository()
            ),
            GetSuggestionSearchUseCase(
                activityComponent.createSearchRepository()
            ),
            RemoveRecentSearchUseCase(
                activityComponent.createSearchRepository()
            ),
            PerformSearchUseCase(
                activityComponent.createSearchRepository()
            ),
            AddSearchRecentUseCase(
                activityComponent.createSearchRepository()
            ),
            AnalyticsScope(),
            activityComponent.viewModelStore,
            SearchTracker(
                ApplicationComponent.createSearchTrackers(activityComponent.appComponent)
            )
        ) as T
        // The four notification use cases each get a separate createNotificationFactory call, and
        // the email subscription use case also takes the user repository.
        39 -> SettingsViewModel(
            GetNotificationSettingsUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            GetNotificationsEnabledUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            EmailSubscriptionUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent),
                activityComponent.createUserRepository()
            ),
            NotificationFrequencyUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            module.ApiModule()
        ) as T
        // Takes only the FAQ menu use case over the CMS repository. This is the highest id; any
        // other id falls to the else branch, which throws AssertionError carrying that id.
        40 -> SuccessDeletionViewModel(
            GetFaqMenuUseCase(activityComponent.createCmsRepository())
        ) as T
        else -> throw AssertionError(id)
    }
}
