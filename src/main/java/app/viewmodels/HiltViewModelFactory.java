/*
 * Creates ViewModels by looking up the requested class name in a map of providers that is rebuilt
 * on every call. Each create call first points the shared component builder at the new
 * SavedStateHandle and a fresh PendingCleanup, then asks ServiceProvider for providers tied to
 * that handle, so each ViewModel gets dependencies built against its own saved state. The matching
 * provider builds the instance, and the cleanup is attached as a closeable so it runs when the
 * ViewModel is cleared. An unknown class name throws IllegalStateException; there is no fallback.
 */
package app.viewmodels;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.ServiceProvider;

import com.google.common.collect.ImmutableMap;

import components.ViewModelComponentBuilder;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {

    /**
     * This builder is shared by all create calls, and each call overwrites its saved-state and
     * lifecycle fields.
     */
    public final ViewModelComponentBuilder component;

    public HiltViewModelFactory(ViewModelComponentBuilder component) {
        this.component = component;
    }

    /**
     * The saved-state base class calls this with a key, the model class and a handle. The key is
     * not used here; only the class name selects the provider.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(
            String key,
            Class<T> modelClass,
            SavedStateHandle handle
    ) {
        // Each ViewModel gets a new cleanup, so one ViewModel's close never drains another's
        // pending entries.
        PendingCleanup cleanup = new PendingCleanup();
        ViewModelComponentBuilder builder = component;
        // A null handle fails with NullPointerException before the builder is changed.
        Objects.requireNonNull(handle);
        builder.savedStateHandle = handle;
        builder.viewModelLifecycle = cleanup;
        // ServiceProvider receives the app and activity components from the builder plus this
        // handle, so the providers it exposes build ViewModels against this call's saved state.
        ServiceProvider viewModels = ServiceProvider.create(builder.appComponent, builder.activityComponent, handle);
        // The expected size matches the 35 entries added below. ImmutableMap.Builder.build throws
        // IllegalArgumentException if any key is put twice, so each class name may appear only
        // once.
        ImmutableMap.Builder<String, Provider<?>> viewModelProviders = ImmutableMap.builderWithExpectedSize(35);
        viewModelProviders.put("com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel", viewModels.provider0);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel", viewModels.provider1);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel", viewModels.provider2);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel", viewModels.provider3);
        viewModelProviders.put("com.galnevik.android.modules.categories.presentation.business.CategoryViewModel", viewModels.provider4);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel", viewModels.provider5);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel", viewModels.provider6);
        viewModelProviders.put("com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel", viewModels.provider7);
        viewModelProviders.put("com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel", viewModels.provider8);
        viewModelProviders.put("com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel", viewModels.provider9);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel", viewModels.provider10);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel", viewModels.provider11);
        viewModelProviders.put("com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel", viewModels.provider12);
        viewModelProviders.put("com.galnevik.android.modules.filter.presentation.business.FilterViewModel", viewModels.provider13);
        viewModelProviders.put("com.galnevik.android.modules.home.presentation.business.HomeViewModel", viewModels.provider16);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel", viewModels.provider18);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel", viewModels.provider19);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel", viewModels.provider20);
        viewModelProviders.put("com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel", viewModels.provider21);
        viewModelProviders.put("com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel", viewModels.provider22);
        viewModelProviders.put("com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel", viewModels.provider23);
        viewModelProviders.put("com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel", viewModels.provider24);
        viewModelProviders.put("com.galnevik.android.modules.otp.presentation.business.OtpViewModel", viewModels.provider25);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel", viewModels.provider26);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel", viewModels.provider27);
        viewModelProviders.put("com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel", viewModels.provider28);
        viewModelProviders.put("com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel", viewModels.provider32);
        viewModelProviders.put("com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel", viewModels.provider33);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel", viewModels.provider34);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel", viewModels.provider35);
        viewModelProviders.put("com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel", viewModels.provider36);
        viewModelProviders.put("com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel", viewModels.provider37);
        viewModelProviders.put("com.galnevik.android.modules.search.presentation.business.SearchViewModel", viewModels.provider38);
        viewModelProviders.put("com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel", viewModels.provider39);
        viewModelProviders.put("com.galnevik.android.modules.myaccount.presentation.ui.screens.SuccessDeletionViewModel", viewModels.provider40);
        // Keys are compared with the class's binary name. For example, asking for HomeViewModel
        // yields the name ending in home.presentation.business.HomeViewModel, which selects
        // provider16.
        Provider provider = (Provider) viewModelProviders.build().get(modelClass.getName());

        // A missing entry means the class is not registered in this map, so creation stops instead
        // of returning null.
        if (provider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }

        // The unchecked casts to ViewModel and then to T rely on the map pairing each class name
        // with a provider of that class.
        ViewModel viewModel = (ViewModel) provider.get();

        // drainOnMain is registered as a closeable, so it runs when the ViewModel is cleared. That
        // clearing must happen on the main thread, because drainOnMain throws
        // IllegalStateException on any other thread.
        viewModel.addCloseable(cleanup::drainOnMain);
        return (T) viewModel;
    }
}
