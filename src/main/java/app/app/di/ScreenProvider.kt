package app.di

import app.myaccount.repository.CardTokenizer
import accountdomain.AddressByIdUseCase
import accountdomain.AddressListUseCase
import accountdomain.AddressLocationUseCase
import accountdomain.AddressValidationUseCase
import app.location.AddressesUseCaseHolder
import accountdomain.BenefitsCmrUseCase
import app.location.BenefitsGatedUseCase
import app.location.BenefitsUseCase
import app.location.CardRepository
import accountdomain.ChangeEmailUseCase
import accountdomain.ChangePasswordUseCase
import app.location.CountryRepository
import accountdomain.CreditCardUseCase
import accountdomain.DeleteAccountCausesUseCase
import accountdomain.FaqMenuUseCase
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
import accountdomain.RegisterCmrPointsUseCase
import accountdomain.StoreAddressUseCase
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
import androidx.appcompat.widget.s3_2
import app.cache.AppContextHolder
import catalogmappers.WeldeVexMappings
import catalogmappers.EncoderFactory
import app.plp.mapper.ProductMappings
import app.plp.mapper.SearchMapper
import catalogmappers.SuggestionSource
import catalogmodule.LoadAddressesTask
import app.catalog.CatalogRepositoryImpl
import app.categories.CategoryMenuRepository
import categorydomain.CategoryUseCase
import app.config.CountryCertificateHashes
import device.telemetry.CmsHelper
import com.weldevex.dyapi.DYApi
import com.google.android.gms.internal.ads.en_2
import com.google.android.play.core.appupdate.b_2
import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.appupdate.g_2
import com.google.android.play.core.appupdate.h_2
import com.galnevik.android.model.ApiManager
import com.galnevik.android.model.catalog.DyMetadataInfo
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
import common.AnalyticsScope
import common.ErrorMapper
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
import datastore.ExpiringCache
import datastore.ProductDataSource
import datastore.SavedFiltersStore
import datastore.SavedStateSource
import datastore.StoreFormSource
import detectors.CardBrandDetector
import extensions.Extensions
import app.coroutines2.AccountTransfer
import app.coroutines2.ArchiveSync
import app.coroutines2.CacheSweep
import favoritesdomain.CollectionsFetch
import app.coroutines2.ContactImport
import app.coroutines2.ExportQueue
import app.coroutines2.LogUpload
import app.coroutines2.NotificationSync
import app.coroutines2.OrderSync
import app.coroutines2.PasswordReset
import app.coroutines2.ReportExport
import app.coroutines2.SettingsFetch
import app.coroutines2.TokenRefresh
import filtermappers.FilterMapper
import filterresults.FilterResultsViewModel
import filtersdata.FiltersRepository
import filtersdomain.RepositoryHolder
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
import inject.Provider
import mappers.AddressMapper
import messages.MessageMapper
import navigation.NavigationEntryHelper
import app.notification.usecase.EmailSubscriptionUseCase
import app.notification.usecase.GetEmailSubscriptionUseCase
import app.notification.usecase.GetNotificationFrequencyUseCase
import app.notification.usecase.GetNotificationSettingsUseCase
import app.notification.usecase.GetNotificationsEnabledUseCase
import app.notification.usecase.GetUpdateFrequencyUseCase
import app.notification.usecase.NotificationFrequencyUseCase
import app.customer.CustomerDependencies
import ordersdomain.OrdersMenuUseCase
import app.usecase.CacheUseCase
import app.usecase.RepositoryUseCase
import app.form.TokenRequester
import app.plp.recommendations.WeldeVexSource
import app.plp.recommendations.ShippingEstimateService
import playcore.ComponentProvider
import plpdata.ProductListRepository
import `in`.ProductListLoader
import app.plp.pageloader.PageContentDependencies
import app.plp.pageloader.PageStoreDependencies
import app.plp.pageloader.SponsoredPageDependencies
import app.plp.pageloader.SponsoredProductsSource
import app.plp.state.FilterChipsBuilder
import app.plp.state.SortLabelHolder
import app.plp.state.SortTypeLabelMapper
import providers.NetworkProviders
import app.coroutines.OrderReceiverInteractor
import app.checkout.AlternativeRecipientLoader
import app.checkout.OrderReceiverCache
import app.checkout.OrderReceiverSync
import reducer.LocationTypeReducer
import reducer.ReducerDelegateHolder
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
import searchdomain.AddRecentSearchUseCase
import searchdomain.ClearSearchHistoryUseCase
import searchdomain.GetRecentSearchesUseCase
import searchdomain.GetSuggestionSearchUseCase
import searchdomain.PerformSearchUseCase
import searchdomain.RemoveRecentSearchUseCase
import searchui.SearchTracking
import shared.SharedModule
import sharedstate.FilterSource
import sharedstate.HomeRecommendationsSource
import sharedstate.StateHolder
import timeunits.DurationUnit
import app.catalog4.CatalogTypeToken

/**
 * Provider whose product is chosen by id; each id builds one fixed object graph, so an id must
 * stay paired with the type its callers cast the result to. The result is an unchecked cast to T,
 * so a mismatch surfaces only where the caller uses the value, not here.
 */
class ScreenProvider<T>(
    val appComponent: ApplicationComponent,
    val factoryComponent: ActivityComponent,
    val activityComponent: ServiceProvider,
    val id: Int
) : Provider<T> {
    /**
     * Every call builds a fresh graph; nothing here is cached apart from the shared app update
     * component in branch 17, so repeated get() calls return distinct instances. Any id outside
     * 0..40 throws AssertionError carrying the id.
     */
    override fun get(): T = when (id) {
        // Each create call is made separately for the three coupon collaborators; whether they
        // receive one repository or three depends on createCouponsRepository, not on this code.
        0 -> AddCouponViewModel(
            CouponsRemoteSource(activityComponent.createCouponsRepository()),
            CouponsLocalSource(activityComponent.createCouponsRepository()),
            CouponsLoader(activityComponent.createCouponsRepository()),
            CouponFilter(),
            activityComponent.viewModelStore
        ) as T
        // The location tree loader and the invoice data use case both read getSettingsMode at
        // construction, so they see the mode current when the view model is created.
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
        // The certificate hashes are looked up by the two-letter country code; a country absent
        // from the map yields null, which is passed to TokenRequester as is.
        2 -> AddPaymentViewModel(
            UserProfileUseCase(
                activityComponent.createAddressRepository()
            ),
            CardRepository(
                activityComponent.createPaymentsRepository(),
                activityComponent.createAddressRepository(),
                CardTokenizer(
                    TokenRequester(
                        activityComponent.appComponent.contextHolder.context,
                        CountryCertificateHashes.certificateHashes[CommonUtils.getCountryCode2()] as String?
                    ),
                    SharedModule()
                )
            ),
            activityComponent.provideLocalizedResources()
        ) as T
        3 -> AddressesViewModel(
            RatingConverter(),
            UserProfileUseCase(activityComponent.createAddressRepository()),
            AddressListUseCase(activityComponent.createAddressRepository()),
            ServiceProvider.createOtpUseCase(activityComponent)
        ) as T
        // A new Retrofit instance is requested from the network module for each category view
        // model, and the service interface is created from it.
        4 -> CategoryViewModel(
            CategoryUseCase(
                CategoryMenuRepository(
                    NetworkProviders.provideRetrofit(activityComponent.appComponent.networkModule)
                        .create(CategoryService::class.java),
                    CmsHelper()
                )
            )
        ) as T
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
        7 -> ChooseCollectionViewModel(
            CollectionsFetch(
                activityComponent.createCartRepository(),
                activityComponent.createUserRepository()
            ),
            SettingsFetch(
                activityComponent.createCartRepository(),
                activityComponent.createUserRepository()
            ),
            ReportExport(
                activityComponent.createCartRepository()
            ),
            activityComponent.viewModelStore
        ) as T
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
            ErrorMapper(),
            activityComponent.viewModelStore
        ) as T
        // Campaign repository is requested twice, once for the provider and once for the holder.
        9 -> DailyCheckInViewModel(
            DailyCheckinRepositoryProvider(
                activityComponent.createCampaignRepository()
            ),
            DailyCheckinRepositoryHolder(
                activityComponent.createCampaignRepository()
            ),
            DailyCheckinUseCase(
                RecommendationsRepository(
                    NetworkProviders.provideRetrofit(activityComponent.appComponent.networkModule)
                        .create(CatalogApiService::class.java),
                    NetworkProviders.provideCacheManager(activityComponent.appModule).getObject(
                        "DyMetadataInfo",
                        -1,
                        CatalogTypeToken().type
                    ) as DyMetadataInfo?,
                    CardBrandDetector()
                )
            )
        ) as T
        10 -> DeleteMyAccountViewModel(
            NavigationEntryHelper(),
            DeleteAccountCausesUseCase(
                activityComponent.createUserRepository()
            ),
            UserUseCase(activityComponent.createUserRepository()),
            DeleteAccountReasonLabels(
                activityComponent.provideLocalizedResources()
            )
        ) as T
        11 -> EditAddressViewModel(
            en_2(),
            ReducerDelegateHolder(
                LocationTypeReducer()
            ),
            StoreAddressUseCase(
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
            AddressValidationUseCase(
                activityComponent.createAddressRepository(),
                activityComponent.appComponent.getSettingsMode()
            ),
            AddressByIdUseCase(activityComponent.createAddressRepository()),
            AddressLocationUseCase(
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
        // The favorites factory is requested once per collaborator, so each of these use cases
        // gets its own call to createFavoritesFactory.
        12 -> FavoritesViewModel(
            SettingsFetch(
                activityComponent.createCartRepository(),
                activityComponent.createUserRepository()
            ),
            TokenRefresh(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent),
                activityComponent.createUserRepository()
            ),
            PasswordReset(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent),
                activityComponent.createUserRepository()
            ),
            CollectionsFetch(
                activityComponent.createCartRepository(),
                activityComponent.createUserRepository()
            ),
            OrderSync(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent)
            ),
            CacheSweep(
                ApplicationComponent.createFavoritesFactory(activityComponent.appComponent)
            ),
            AddressMapper()
        ) as T
        // The filter list builder appears twice: once directly and once inside its holder, as two
        // separate instances.
        13 -> FilterViewModel(
            RepositoryHolder(
                activityComponent.filtersRepositoryProvider.get() as FiltersRepository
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
        // The filter state comes from factoryComponent, unlike most other dependencies, which come
        // from activityComponent.
        14 -> FilterResultsViewModel(
            FilterMapper(
                NetworkProviders.provideGson(activityComponent.gsonModule),
                activityComponent.appComponent.getSettingsStore()
            ),
            FilterSource(
                factoryComponent.filterStateProvider.get() as StateHolder
            ),
            activityComponent.savedFiltersProvider.get() as SavedFiltersStore
        ) as T
        // This id yields a state source rather than a view model, built only from the view model
        // store.
        15 -> SavedStateSource(
            activityComponent.viewModelStore
        ) as T
        // The home repository provider is called three times; whether all three get the same
        // repository is up to that provider.
        16 -> HomeViewModel(
            CheckInRepositoryHolder(
                activityComponent.homeRepositoryProvider.get() as HomeRepository
            ),
            CheckInItemsBuilder(
                activityComponent.appComponent.getSettingsStore(),
                activityComponent.appComponent.getSettingsMode(),
                activityComponent.homeRepositoryProvider.get() as HomeRepository,
                activityComponent.createUserRepository(),
                activityComponent.createCampaignRepository()
            ),
            DailyCheckInSyncUseCase(
                activityComponent.homeRepositoryProvider.get() as HomeRepository,
                activityComponent.createUserRepository()
            )
        ) as T
        // This branch builds the home repository, which needs an app update manager, a push
        // preferences service, home recommendations and a catalog source.
        17 -> {
            val homeApiService = NetworkProviders.provideRetrofit(activityComponent.appComponent.networkModule)
                .create(HomeApiService::class.java)
            val context: Context = activityComponent.appComponent.contextHolder.context
            // The app update component is created once and then shared.
            val appUpdateComponent = synchronized(b_2::class.java) {
                // The component is built only on the first call; later calls return the stored
                // instance.
                if (b_2.a == null) {
                    val builder = h_2(null as g_2?)
                    val applicationContext = context.applicationContext
                    // The application context is preferred so that the shared component does not
                    // hold on to an activity; the passed context is used only when there is no
                    // application context.
                    val moduleContext = applicationContext ?: context
                    val module = h_2(0, moduleContext)
                    builder.e = module
                    b_2.a = s3_2(module)
                }
                // Read inside the lock so the value returned is the one written by whichever
                // thread built it.
                b_2.a
            }
            // The update manager is taken from the shared component's provider on every call.
            val appUpdateManager = (appUpdateComponent.k as ComponentProvider).provide() as e_2
            val appUpdateHolder = AppUpdateHolder(appUpdateManager)
            val gcmPreferencesService = appComponent.gcmPreferencesServiceProvider.get() as GcmPreferencesService
            val homeRecommendationsSource =
                appComponent.homeRecommendationsSourceProvider.get() as HomeRecommendationsSource
            val applicationComponent = activityComponent.appComponent
            // The Retrofit result is discarded; the call is kept only for any effect it has on the
            // network module before the shared API client is used below.
            NetworkProviders.provideRetrofit(applicationComponent.networkModule)
            // The catalog API goes through ApiManager's shared client, not the Retrofit instance
            // from the network module used for the home service above.
            val catalogAPIService = ApiManager.sharedInstance().mapiRetrofitClient
                .create(CatalogAPIService::class.java)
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
        18 -> InvoiceDataViewModel(
            AnalyticsScope(),
            InvoiceServiceHolder(
                activityComponent.createInvoiceRepository()
            ),
            InvoiceUseCaseHolder(
                activityComponent.createInvoiceRepository()
            )
        ) as T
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
            AddressMapper()
        ) as T
        20 -> MyBenefitsViewModel(
            LoyaltyBenefitsUseCase(
                activityComponent.createBenefitsRepository(),
                activityComponent.appComponent.getSettingsStore()
            )
        ) as T
        21 -> MyOrderDetailViewModel(
            AddressMapper(
                activityComponent.createMyOrdersRepository()
            )
        ) as T
        // Only the application context is wrapped, so the holder does not keep the activity alive.
        22 -> MyOrdersViewModel(
            CustomerDependencies(
                activityComponent.createMyOrdersRepository(),
                AppContextHolder(
                    activityComponent.appComponent.contextHolder.context
                )
            ),
            OrdersMenuUseCase(
                activityComponent.createCmsRepository()
            ),
            RatingConverter()
        ) as T
        23 -> NotificationViewModel(
            GetNotificationFrequencyUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            GetUpdateFrequencyUseCase(
                ApplicationComponent.createNotificationFactory(activityComponent.appComponent)
            ),
            AddressMapper()
        ) as T
        // Three interactors are built, but each wraps the state taken from the retained
        // component's provider, so they can share order receiver state if that provider returns
        // one holder.
        24 -> OrderReceiverViewModel(
            OrderReceiverCache(
                OrderReceiverInteractor(
                    activityComponent.retainedComponent.orderReceiverStateProvider.get() as StateHolder
                )
            ),
            AlternativeRecipientLoader(
                activityComponent.createStoreRepository(),
                OrderReceiverInteractor(
                    activityComponent.retainedComponent.orderReceiverStateProvider.get() as StateHolder
                )
            ),
            OrderReceiverSync(
                OrderReceiverInteractor(
                    activityComponent.retainedComponent.orderReceiverStateProvider.get() as StateHolder
                )
            ),
            NavigationEntryHelper()
        ) as T
        25 -> OtpViewModel(
            RepositoryUseCase(
                activityComponent.createOtpRepository()
            ),
            CacheUseCase(activityComponent.createOtpRepository())
        ) as T
        26 -> PaymentMethodsViewModel(
            PaymentMethodMapper(
                activityComponent.provideLocalizedResources()
            ),
            MessageMapper(),
            CreditCardUseCase(
                activityComponent.createPaymentsRepository()
            ),
            PaypalPaymentUseCase(
                activityComponent.createPaymentsRepository(),
                activityComponent.appComponent.getSettingsStore()
            ),
            PaymentGatewayUseCase(
                activityComponent.createPaymentsRepository()
            ),
            PaymentMethodsUseCase(
                activityComponent.createPaymentsRepository()
            ),
            AddressesUseCaseHolder(
                activityComponent.createPaymentsRepository()
            ),
            PaymentUseCaseHolder(
                activityComponent.createPaymentsRepository()
            ),
            ServiceProvider.createOtpUseCase(activityComponent)
        ) as T
        27 -> PersonalDataViewModel(
            RatingConverter(),
            SharedModule(),
            ProfileUpdateUseCase(
                activityComponent.createStoreRepository(),
                activityComponent.createUserRepository()
            ),
            PersonalDataUseCase(
                activityComponent.createUserRepository()
            )
        ) as T
        // The product list repository provider is called for every collaborator; whether they
        // share one repository depends on that provider.
        28 -> ProductListPageViewModel(
            SponsoredPageDependencies(
                activityComponent.productListRepositoryProvider.get() as ProductListRepository,
                ProductListLoader(
                    activityComponent.productListRepositoryProvider.get() as ProductListRepository
                )
            ),
            PageContentDependencies(
                activityComponent.productListRepositoryProvider.get() as ProductListRepository,
                ProductListLoader(
                    activityComponent.productListRepositoryProvider.get() as ProductListRepository
                )
            ),
            PageStoreDependencies(
                activityComponent.productListRepositoryProvider.get() as ProductListRepository,
                activityComponent.appComponent.getSettingsStore()
            ),
            RepositoryHolder(
                activityComponent.filtersRepositoryProvider.get() as FiltersRepository
            ),
            SponsoredProductsSource(
                activityComponent.productListRepositoryProvider.get() as ProductListRepository,
                ProductListLoader(
                    activityComponent.productListRepositoryProvider.get() as ProductListRepository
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
        // Coupon info comes from the retained component, so it can outlive a single activity when
        // that component does.
        29 -> CatalogRepositoryImpl(
            activityComponent.catalogServiceProvider.get() as CatalogService,
            AnalyticsTracker.getInstance(),
            ProductMappings(
                EncoderFactory(
                    CurrencyParser(),
                    activityComponent.appComponent.getSettingsStore(),
                    ActivityComponent.createCouponInfo(activityComponent.retainedComponent)
                ),
                SearchMapper(),
                SuggestionSource()
            ),
            EncoderFactory(
                CurrencyParser(),
                activityComponent.appComponent.getSettingsStore(),
                ActivityComponent.createCouponInfo(activityComponent.retainedComponent)
            ),
            SearchMapper(),
            FilterMapper(
                NetworkProviders.provideGson(activityComponent.gsonModule),
                activityComponent.appComponent.getSettingsStore()
            ),
            WeldeVexSource(
                DYApi.getInstance(),
                NetworkProviders.provideGson(activityComponent.gsonModule),
                en_2()
            ),
            WeldeVexMappings(),
            ShippingEstimateService(
                activityComponent.appComponent.contextHolder.context,
                activityComponent.catalogServiceProvider.get() as CatalogService,
                activityComponent.retainedComponent.productDataSourceProvider.get() as ProductDataSource,
                activityComponent.storeFormSourceProvider.get() as StoreFormSource
            ),
            factoryComponent.filterStateProvider.get() as StateHolder,
            activityComponent.viewModelStore
        ) as T
        // The catalog service is created from ApiManager's shared client, not from the network
        // module.
        30 -> ApiManager.sharedInstance().mapiRetrofitClient
            .create(CatalogService::class.java) as T
        // This branch yields an expiring cache wrapped around the address loading task.
        31 -> {
            val catalogModule = activityComponent.catalogModule
            val service: AddressApiService = activityComponent.createAddressApiService()
            // Loaded addresses are kept for 30 minutes.
            val expiry = Extensions.toDuration(30, DurationUnit.MINUTES)
            // The third task argument is always null here.
            ExpiringCache(expiry, LoadAddressesTask(catalogModule, service, null)) as T
        }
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
            ErrorMapper(),
            ReviewMessageMapper(
                activityComponent.provideLocalizedResources()
            )
        ) as T
        33 -> ProductReviewViewModel(
            ReviewUpdateUseCase(
                activityComponent.createReviewsRepository()
            )
        ) as T
        34 -> RegisterCmrPointsViewModel(
            RegisterCmrPointsUseCase(
                activityComponent.createStoreRepository()
            ),
            BenefitsCmrUseCase(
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
        37 -> ReviewsViewModel(
            ReviewListUseCase(
                activityComponent.createReviewsRepository()
            ),
            AddressMapper()
        ) as T
        38 -> SearchViewModel(
            GetRecentSearchesUseCase(
                activityComponent.createSearchRepository()
            ),
            ClearSearchHistoryUseCase(
                activityComponent.createSearchRepository()
            ),
            PerformSearchUseCase(
                activityComponent.createSearchRepository()
            ),
            RemoveRecentSearchUseCase(
                activityComponent.createSearchRepository()
            ),
            AddRecentSearchUseCase(
                activityComponent.createSearchRepository()
            ),
            GetSuggestionSearchUseCase(
                activityComponent.createSearchRepository()
            ),
            AnalyticsScope(),
            activityComponent.viewModelStore,
            SearchTracking(
                ApplicationComponent.createSearchTrackers(activityComponent.appComponent)
            )
        ) as T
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
            MessageMapper()
        ) as T
        // The deletion success screen needs only the FAQ menu, read from the CMS repository.
        40 -> SuccessDeletionViewModel(
            FaqMenuUseCase(activityComponent.createCmsRepository())
        ) as T
        else -> throw AssertionError(id)
    }
}
