/*
 * Shows a full-screen bottom sheet where the user enters and confirms an account number for the
 * loyalty program passed as "arg_benefit_type". The account is registered through
 * RegisterLoyaltyViewModel. onCreate reads the program, onCreateDialog applies the sheet behavior,
 * and onViewCreated wires the toolbar, input filters, IME action and register button.
 * onViewCreated then collects UI state and one-off output events. The lateinit fields must be
 * assigned before onCreateDialog and onViewCreated run, and binding is non-null only between
 * onCreateView and onDestroyView.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyUiState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import formatters.LoyaltyFormatter
import forms.ErrorMapper
import kotlinx.coroutines.launch
import app.labels.LoyaltyProgramLabels
import app.modal.ImeActionListener
import account.model.LoyaltyProgram
import app.editaddress.MessagePresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewbinding.RegisterCmrPointsBinding

/**
 * Full-screen bottom sheet in which the user registers an account of a loyalty program.
 */
class RegisterLoyaltyFragment : HiltFragmentDelegate() {

    /**
     * Assigned only when arguments exist; without them, the title lookup in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var benefitType: LoyaltyProgram

    lateinit var formExtensions: ErrorMapper
    lateinit var mappings: LoyaltyProgramLabels
    lateinit var loyaltyFormatter: LoyaltyFormatter
    lateinit var loaderDialog: LoaderDialogController
    lateinit var tracker: ScreenViewTracker
    lateinit var overlayManager: MessagePresenter
    lateinit var fullBottomSheetBehavior: BottomSheetHelper

    /**
     * Cleared in onDestroyView so the fragment holds no views after they are destroyed; the !!
     * reads depend on that window.
     */
    internal var binding: RegisterCmrPointsBinding? = null

    internal val viewModel: RegisterLoyaltyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NO_FRAME, R.style.FullModal)
        arguments?.let {
            benefitType = it.getSerializable("arg_benefit_type") as LoyaltyProgram
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The cast holds only because the parent creates a BottomSheetDialog; the helper then
        // configures its sheet behavior.
        fullBottomSheetBehavior.setBehavior(bottomSheetDialog)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_register_loyalty, container, false)
        binding = RegisterCmrPointsBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to the sheet logs another view.
        tracker.trackScreenView(AccountView.VIEW_REGISTER_LOYALTY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener {
            // The navigation icon delegates to the activity's back handling instead of dismissing
            // the dialog directly.
            requireActivity().onBackPressed()
        }
        (binding.toolbar as MaterialToolbar).setTitle(with(mappings) { benefitType.programLabel() })
        (binding.editAccountConfirm as TextInputEditText).setOnEditorActionListener(ImeActionListener(1, binding))
        // The account number, checked, is registered in the program.
        (binding.btnRegister as Button).setOnClickListener(RegisterLoyaltyClickListener(this, 1))
        // Both fields get the same filter, so the entry and its confirmation accept the same
        // characters.
        with(formExtensions) {
            (binding.editAccount as TextInputEditText).applyInputFilter()
            (binding.editAccountConfirm as TextInputEditText).applyInputFilter()
        }
        // Collection runs on the view's lifecycle scope, so it ends when this view is destroyed and
        // each recreated view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collectUIState { uiState ->
                when (uiState) {
                    // The loader shows for Loading; any state other than Loading or Complete only
                    // dismisses it.
                    RegisterLoyaltyUiState.Loading -> loaderDialog.showLoader()

                    // The loader is hidden before closing so it does not stay on screen after the
                    // sheet is gone; the screen that opened it (my benefits, checkout) gets the new account.
                    is RegisterLoyaltyUiState.Complete -> {
                        loaderDialog.dismissLoader()
                        // Branch 3 of BundleResultLambda receives the registered benefit, with an
                        // empty bundle and the "register_loyalty_listener" key.
                        BundleResultLambda(3, this@RegisterLoyaltyFragment, uiState.benefit).onResult(Bundle.EMPTY, "register_loyalty_listener")
                    }

                    else -> loaderDialog.dismissLoader()
                }
            }
        }
        // The server's refusal of the account, or a failed request, shows in the sheet's snackbar.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.outputFlow.collect(OverlayEventHandler(this@RegisterLoyaltyFragment)) }
    }
}
