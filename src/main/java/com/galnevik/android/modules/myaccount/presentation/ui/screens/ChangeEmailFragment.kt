/*
 * Shows the change-email form as a bottom-sheet dialog. onCreateDialog has the injected helper set
 * the sheet's behaviour, and onCreateView inflates the layout and keeps its binding. onViewCreated
 * applies email and password formatting to the four input layouts and hands toolbar and save
 * clicks to ChangeEmailClickListener. It then starts collecting the view model's state through
 * ViewStateCollector. The binding is non-null only from onCreateView to onDestroyView, so every
 * use of binding!! depends on running inside that window.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChangeEmailBinding
import forms.ErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.benefits.AddressFormValidator
import app.editaddress.MessagePresenter
import app.layout.ViewStateCollector

@AndroidEntryPoint
class ChangeEmailFragment :
    HiltInjectedFragmentM() {

    // region Variables
    var binding: FragmentChangeEmailBinding? = null
    /**
     * Scoped to this fragment and created lazily on first access, so it outlives view recreation
     * while the fragment stays alive.
     */
    val viewModel: ChangeEmailViewModel by viewModels()

    @Inject
    lateinit var emailValidator: AddressFormValidator

    @Inject
    lateinit var formExtensions: ErrorMapper

    @Inject
    lateinit var overlayManager: MessagePresenter

    @Inject
    lateinit var tracker: ScreenViewTracker

    @Inject
    lateinit var fullBottomSheetBehavior: BottomSheetHelper

    @Inject
    lateinit var loaderDialog: LoaderDialogController
    // endregion

    // region LifeCycle - UI
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).let {
            // The cast throws ClassCastException if the base dialog is not a BottomSheetDialog.
            return@let (it as BottomSheetDialog).let { dialog ->
                fullBottomSheetBehavior.setBehavior(dialog)
                dialog
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_email, container, false).let {
            // The binding is stored before returning the root so that onViewCreated and the
            // listeners can read it.
            return@let FragmentChangeEmailBinding.bind(it).let { binding ->
                this.binding = binding
                binding.root
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it after super releases the destroyed view hierarchy while the fragment
        // instance itself may stay alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the foreground counts as a new view of the
        // screen.
        tracker.trackScreenView(AccountView.VIEW_CHANGE_EMAIL)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // The integer chooses which action the shared listener class performs for this view, 0
            // here and 1 for the save button.
            toolbar.setNavigationOnClickListener(ChangeEmailClickListener(this@ChangeEmailFragment, 0))
            formExtensions.applyEmailFormat(tilCurrentEmail)
            formExtensions.applyEmailFormat(tilNewEmail)
            formExtensions.applyEmailFormat(tilConfirmNewEmail)
            formExtensions.applyPasswordFormat(tilPassword)
            btnSave.setOnClickListener(ChangeEmailClickListener(this@ChangeEmailFragment, 1))
        }
        lifecycleScope.launch {
            // lifecycleScope belongs to the fragment, not its view, so this collection is
            // cancelled only when the fragment is destroyed.
            viewModel.state.collect(ViewStateCollector(7, this@ChangeEmailFragment))
        }
    }
    // endregion
}
