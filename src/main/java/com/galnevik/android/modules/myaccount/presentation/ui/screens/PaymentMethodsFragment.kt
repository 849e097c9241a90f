package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.fragment.hilt.BaseHiltFragment
import m1.CallbackLambda
import app.myaccount.adapters.PaymentMethodAdapter
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.navGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityController
import extensions.launchOnLifecycle
import javax.inject.Inject
import app.compose.LoaderDialogController
import app.editaddress.MessagePresenter
import app.address.actions.RedirectState

@AndroidEntryPoint
class PaymentMethodsFragment : BaseHiltFragment(12) {

    /**
     * Binding lives only between onCreateView and onDestroyView; touching binding outside that
     * window throws on the !! in the getter.
     */
    private var _binding: ActivityController? = null
    val binding get() = _binding!!

    /**
     * Scoped to the myAccount navigation graph, so this ViewModel and its state are shared with
     * other destinations in that graph and survive leaving this screen.
     */
    val viewModel: PaymentMethodsViewModel by navGraphViewModels(R.id.myAccount) { defaultViewModelProviderFactory }
    @Inject
    lateinit var tracker: ScreenViewTracker
    @Inject
    lateinit var adapter: PaymentMethodAdapter
    @Inject
    lateinit var overlayManager: MessagePresenter
    @Inject
    lateinit var loader: LoaderDialogController
    /**
     * The list and the loader are always shown exclusively; the animation is stopped when hidden
     * so it does not keep running off screen.
     */
    fun setLoading(isLoading: Boolean) {
        binding.run {
            if (isLoading) {
                loading.playAnimation()
            } else {
                loading.cancelAnimation()
            }
            rvPaymentMethods.isVisible = isLoading.not()
            loading.isVisible = isLoading
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ActivityController.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    /**
     * Cleared because the fragment outlives its view; holding the binding would keep the destroyed
     * view alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreenView(AccountView.VIEW_PAYMENT_METHODS_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Toolbar
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            // Recycler view
            rvPaymentMethods.adapter = adapter

        }

        // Collection runs only while at least STARTED, so state is not pushed into a view that is
        // stopped.
        launchOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect(PaymentMethodsStateCollector(this@PaymentMethodsFragment)::handle)
        }
        // The view model's events (loader, card deleted, delete error, OTP, PayPal link) go to
        // PaymentEventHandler, as PaymentMethodsFlowCollector launched them beside the state.
        launchOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collect { PaymentEventHandler(this@PaymentMethodsFragment).handle(it as RedirectState) }
        }

        // CallbackLambda's payment-item case: TagOne.instance (the entry for adding a new card)
        // asks the view model for the card form, a card's trash icon (the adapter's one tap target
        // on a card) asks to remove it.
        adapter.onItemClick = { item -> CallbackLambda(18, this).invoke(item) }

        // The added card (the card form's result) and the one-time code asked before the form.
        setFragmentResultListener("add_card_listener", PaymentMethodsResultCallback(this, 0))
        setFragmentResultListener("otp_listener", PaymentMethodsResultCallback(this, 1))
    }
}
