/*
 * Per-activity object that keeps the application component, the activity component and the
 * activity it was created with, and implements several injector, registry and key-provider
 * interfaces. On request it builds a MultiTypeHolder keyed by the fully qualified class names of
 * the view models it covers. Each call to buildViewModelFactory creates a new name collection and
 * a new holder; nothing is cached between calls.
 */
package app.di;

import android.app.Activity;

import app.tileoverlay.MultiTypeHolder;

import app.ui3.ActivityInjector;
import app.ui3.FragmentInjector;
import app.ui3.Marker2;
import app.ui3.ServiceInjector;
import app.viewmodelkeys.ViewModelKeyProvider;
import app.viewmodels.ViewModelRegistry;

public final class ViewModelFactoryProvider implements ActivityInjector, FragmentInjector, ServiceInjector, Marker2, ViewModelRegistry, dagger.hilt.android.internal.managers.h_2, ViewModelKeyProvider {
    public final Activity activity;
    public final ActivityComponent owner;
    public final ApplicationComponent component;
    public final ViewModelFactoryProvider self;

    public ViewModelFactoryProvider(ApplicationComponent applicationComponent, ActivityComponent activityComponent, Activity activity) {
        // self always refers to this same instance and, being final, never changes.
        this.self = this;
        this.component = applicationComponent;
        this.owner = activityComponent;
        this.activity = activity;
    }

    /**
     * The 35 view model class names are listed in alphabetical order of simple class name, and the
     * 35 passed first equals their count. Adding or removing a name without changing that number
     * leaves the two out of step. The names are plain strings, so the compiler does not catch a
     * renamed or moved view model class here.
     */
    public final MultiTypeHolder buildViewModelFactory() {
        // Class names of the view models this factory can create.
        com.google.common.collect.m_2 keys = com.google.common.collect.m_2.r(35, new Object[]{"com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel", "com.galnevik.android.modules.categories.presentation.business.CategoryViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel", "com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel", "com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel", "com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel", "com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel", "com.galnevik.android.modules.filter.presentation.business.FilterViewModel", "com.galnevik.android.modules.home.presentation.business.HomeViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel", "com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel", "com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel", "com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel", "com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel", "com.galnevik.android.modules.otp.presentation.business.OtpViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel", "com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel", "com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel", "com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel", "com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel", "com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel", "com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel", "com.galnevik.android.modules.search.presentation.business.SearchViewModel", "com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel", "com.galnevik.android.modules.myaccount.presentation.ui.screens.SuccessDeletionViewModel"});
        // Both components are handed on together, so the holder built here carries the application
        // component and this activity's component.
        return new MultiTypeHolder(keys, new com.google.firebase.messaging.p_2(this.component, this.owner, 0), 28);
    }
}
