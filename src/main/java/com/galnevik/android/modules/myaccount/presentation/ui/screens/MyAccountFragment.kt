package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel
import app.fragment.hilt.BaseHiltFragment
import app.analytics.account.ScreenViewTracker
import app.analytics.account.AccountView
import app.editaddress.DeepLinkNavigator
import app.editaddress.MyAccountEventSubscriber
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import account.model.ProfileSection
import app.address.actions.MenuOptionUi
import app.address.actions.MyAccountEvent
import app.di.AppUtils
import app.ui.enums.ScreenName
import com.galnevik.android.views.BaseActivity
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.viewModelScope
import app.myaccount.coroutines.LoadAccountDataAction
import app.myaccount.coroutines.RefreshAccountStateAction
import kotlinx.coroutines.launch

/**
 * The UI is fully Compose; no view binding is kept, so nothing needs clearing in onDestroyView.
 */
class MyAccountFragment : BaseHiltFragment(9) {

    val viewModel: MyAccountViewModel by viewModels()
    lateinit var deepLinkManager: DeepLinkNavigator
    lateinit var eventBus: MyAccountEventSubscriber
    lateinit var tracker: ScreenViewTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MyAccountFragmentHandler(this@MyAccountFragment, 1).invoke(currentComposer, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreenView(AccountView.VIEW_MY_ACCOUNT)
    }

    /**
     * Registration is tied to onStart and onStop, so events are received only while the fragment
     * is visible.
     */
    override fun onStart() {
        super.onStart()
        val eventBus = this.eventBus
        // Re-register so the subscriber is never registered twice
        if (EventBus.getDefault().isRegistered(eventBus)) {
            EventBus.getDefault().unregister(eventBus)
        }
        EventBus.getDefault().register(eventBus)
    }

    override fun onStop() {
        super.onStop()
        val eventBus = this.eventBus
        // Paired with the register in onStart.
        EventBus.getDefault().unregister(eventBus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fragment arguments are treated as a deep link; with no arguments nothing is handled.
        arguments?.let { deepLinkManager.handleDeepLink(it) }
        // A signed-in customer's account loads as the screen opens, a guest's menu otherwise; a
        // sign-in made while it is open loads the account through eventBus's onLogin.
        if (AppUtils.isUserLoggedIn(requireContext())) viewModel.handleIntent(MyAccountEvent.LoadUserInfo)
        else viewModel.handleIntent(MyAccountEvent.RefreshRequested)

        setFragmentResultListener("otp_listener") { key, bundle -> MyAccountFragmentHandler(this, 2).invoke(key, bundle) }
        setFragmentResultListener("register_cmr_points_listener") { key, bundle -> MyAccountFragmentHandler(this, 3).invoke(key, bundle) }
    }

    /**
     * A tapped menu option opens its screen from the account's home, as the host's navigateTo maps
     * its screen; the log-out option logs out and options with no screen of their own (headers,
     * seller, server pages) do nothing here.
     */
    fun clickMenu(option: MenuOptionUi) {
        val destination = when (option.action) {
            ProfileSection.MY_ORDERS -> R.id.myOrdersFragment
            ProfileSection.MY_PERSONAL_DATA -> R.id.personalDataFragment
            ProfileSection.MY_PAYMENT_METHOD -> R.id.myPaymentMethodsFragment
            ProfileSection.MY_ADDRESSES -> R.id.myAddressesFragment
            ProfileSection.MY_COUPONS -> R.id.myCouponsFragment
            ProfileSection.MY_INVOICE_DATA -> R.id.myInvoiceDataFragment
            // The points and the profile are fetched first; their OpenCmrPoints event opens the points
            // screen with the name and date, or the register sheet (MyAccountActionHandler).
            ProfileSection.CMR_POINTS -> {
                viewModel.viewModelScope.launch { viewModel.withLoading { RefreshAccountStateAction(viewModel)() } }
                null
            }
            ProfileSection.MY_REVIEWS -> R.id.myReviewsFragment
            ProfileSection.CLICK_AND_BUY -> R.id.clickAndBuyFragment
            ProfileSection.CUSTOMER_SUPPORT -> R.id.contactUsOroFragment
            ProfileSection.MY_BENEFITS -> R.id.myBenefits
            ProfileSection.NOTIFICATIONS -> R.id.notificationFragment
            ProfileSection.PENDING_ORDERS -> R.id.myPendingOrdersFragment
            ProfileSection.ABOUT -> R.id.aboutUs
            // The country chooser is a sheet over the screen, not a destination.
            ProfileSection.CHANGE_COUNTRY -> {
                (requireActivity() as BaseActivity).navigateTo(null, ScreenName.CHANGE_COUNTRY)
                null
            }
            // Signed out on the server and the device; its RefreshRequested event runs the host's
            // sign-out hooks and shows the guest's screen (ComposeDetailsSection.observeEvents).
            ProfileSection.LOGGED_OUT -> {
                viewModel.viewModelScope.launch { viewModel.withLoading { LoadAccountDataAction(viewModel)() } }
                null
            }
            else -> null
        }
        destination?.let { navigateToHome(NavHostFragment.findNavController(this), it, null) }
    }

    companion object {
        @JvmStatic
        fun navigateToHome(
            navController: NavController,
            actionId: Int,
            bundle: Bundle?
        ) {
            val currentDestination = navController.currentDestination
            val currentId = currentDestination?.id
            if (currentId == R.id.myAccountHomeFragment) {
                navController.navigate(actionId, bundle, null)
            }
        }
    }

}
