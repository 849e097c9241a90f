package app.viewmodels;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsScope;

import api.ApiModule;

import app.address.AddressRepository;
import app.di.ActivityComponent;
import app.di.ApplicationComponent;
import app.di.ServiceProvider;

import cards.CardTypeMappings;

import checks.SerializationExceptions;

import collect.MapBuilder;

import com.google.android.gms.internal.ads.en_2;
import com.google.firebase.messaging.p_2;

import components.ViewModelComponentBuilder;

import device.telemetry.CmsHelper;

import app.coroutines.CoroutineUtils;

import inject.Provider;

import java.util.Objects;

import payments.CardBrandDetector;

/**
 * Creates ViewModels from a per-request component, looked up by the fully qualified class name.
 */
public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final ViewModelComponentBuilder component;

    public HiltViewModelFactory(ViewModelComponentBuilder component) {
        this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(
            String key,
            Class<T> modelClass,
            SavedStateHandle handle
    ) {
        // A fresh cleanup is made for each ViewModel and is registered as its closeable below.
        PendingCleanup cleanup = new PendingCleanup();
        p_2 builder = (p_2) component;
        // The handle must be non-null before it is stored on the builder and passed to the
        // provider.
        Objects.requireNonNull(handle);
        // The handle and cleanup are set on the builder before the entry point is resolved, so the
        // graph built below can see them.
        builder.g = handle;
        builder.h = cleanup;
        ServiceProvider viewModels = (ServiceProvider) (ViewModelEntryPoint) CoroutineUtils.getEntryPoint(
                new ServiceProvider((ApplicationComponent) builder.e, (ActivityComponent) builder.f, new en_2(),
                        new AnalyticsScope(), new AddressRepository(), new CardTypeMappings(), new CardTypeMappings(),
                        new ApiModule(), new CardTypeMappings(), new CmsHelper(), new CardBrandDetector(), handle),
                ViewModelEntryPoint.class);
        // The expected size must match the 35 entries added below. Adding a ViewModel means
        // raising both.
        SerializationExceptions.checkNonnegative(35, "expectedSize");
        MapBuilder viewModelProviders = new MapBuilder(35);
        // Keys are class names and must equal modelClass.getName() exactly. A rename without
        // updating the key makes the lookup fail.
        viewModelProviders.put("com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel", viewModels.addCouponViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel", viewModels.addInvoiceDataViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel", viewModels.addPaymentViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel", viewModels.addressesViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.categories.presentation.business.CategoryViewModel", viewModels.categoryViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel", viewModels.changeEmailViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel", viewModels.changePasswordViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel", viewModels.chooseCollectionViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel", viewModels.collectionDetailViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel", viewModels.dailyCheckInViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel", viewModels.deleteMyAccountViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel", viewModels.editAddressViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel", viewModels.favoritesViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.filter.presentation.business.FilterViewModel", viewModels.filterViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.home.presentation.business.HomeViewModel", viewModels.homeViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel", viewModels.invoiceDataViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel", viewModels.myAccountViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel", viewModels.myBenefitsViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel", viewModels.myOrderDetailViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel", viewModels.myOrdersViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel", viewModels.notificationViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel", viewModels.orderReceiverViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.otp.presentation.business.OtpViewModel", viewModels.otpViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel", viewModels.paymentMethodsViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel", viewModels.personalDataViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel", viewModels.productListPageViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel", viewModels.productReviewSummaryViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel", viewModels.productReviewViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel", viewModels.registerCmrPointsViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel", viewModels.registerLoyaltyViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel", viewModels.returnsViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel", viewModels.reviewsViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.search.presentation.business.SearchViewModel", viewModels.searchViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel", viewModels.settingsViewModelProvider);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.ui.screens.SuccessDeletionViewModel", viewModels.successDeletionViewModelProvider);
        // A new map is built on every create call, so the lookup is by name only, with no caching.
        Provider provider = (Provider) viewModelProviders.build().get(modelClass.getName());

        // An unregistered class fails here with an explicit error instead of a null dereference.
        if (provider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }

        ViewModel viewModel = (ViewModel) provider.get();

        // The cleanup runs when the ViewModel is cleared, and it must run on the main thread.
        viewModel.addCloseable(cleanup::drainOnMain);
        return (T) viewModel;
    }
}
