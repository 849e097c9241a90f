/*
 * Shows the add or edit address form as a bottom sheet dialog. onCreate reads the optional address
 * and force-update flag from the arguments, sends LoadForm to the view model and picks the title.
 * onViewCreated sets up the toolbar and starts StartedEditAddressCollector in the view lifecycle
 * scope, which collects form state while the fragment is started. The view binding lives only from
 * onCreateView to onDestroyView.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.LoadForm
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
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import databinding.FragmentEditAddressBinding
import app.editaddress.EditAddressHost
import app.editaddress.MessagePresenter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController

internal class EditAddressFragment : CheckoutFragmentTag() {
    private var _binding: FragmentEditAddressBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so callers that use !! outside that window
     * throw.
     */
    val binding: FragmentEditAddressBinding? get() = _binding

    @Inject
    lateinit var loaderDialog: LoaderDialogController

    @Inject
    lateinit var tracker: ScreenViewTracker

    @Inject
    lateinit var overlayManager: MessagePresenter

    @Inject
    lateinit var fullBottomSheetBehavior: BottomSheetHelper

    @Inject
    lateinit var coordinator: EditAddressHost

    internal val viewModel: EditAddressViewModel by viewModels()

    /**
     * Set in onCreate and read in onViewCreated; reading it before it is set throws.
     */
    lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or a missing flag both give false; a missing address means a
        // new address is being added.
        val forceUpdate = arguments?.getBoolean("arg_force_update") ?: false
        val address = arguments?.getParcelable<Address>("arg_address")

        // onCreate runs again when the fragment is recreated while the viewModels() instance
        // survives, so the same view model can receive LoadForm more than once.
        viewModel.dispatch(
            action = LoadForm(
                address = address,
                isForceUpdate = forceUpdate
            )
        )

        title = if (address == null) {
            getString(R.string.label_addAddress)
        } else {
            getString(R.string.label_addressEdit)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentEditAddressBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreenView(AccountView.VIEW_EDIT_ADDRESS)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // super.onCreateDialog must return a BottomSheetDialog or the cast throws.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .also {
                fullBottomSheetBehavior.setBehavior(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(_binding!!) {
            toolbar.title = title

            toolbar.setNavigationOnClickListener {
                dismiss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            StartedEditAddressCollector(this@EditAddressFragment).collect(this)
        }
    }
}
