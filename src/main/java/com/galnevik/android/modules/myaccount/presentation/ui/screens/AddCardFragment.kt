/*
 * Bottom-sheet dialog for entering a card's number, expiry and owner name and choosing a billing
 * address, then sending them to AddPaymentViewModel as an AddCard. onCreateView holds the view
 * binding until onDestroyView clears it. onViewCreated wires the text watchers, validation flows
 * and save button, and collects the view model's state and effects while the view is started. Each
 * state is mapped to an AddCardStatus that drives the loader, the address spinner, the error
 * display or dismissal. Fragment results from the parent fragment manager close the option picker,
 * route address choices and refresh addresses after one is added.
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import card.CardBrandDetector
import com.google.android.gms.internal.ads.en_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment
import bindings.CardFormBinding
import app.address.actions.AddCard
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.myaccount.domain.entities.AddressFormatter
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import forms.ErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mappings.MappingsHolder
import app.input.DateInputWatcher
import app.input.StringMappings
import app.editaddress.MessagePresenter
import app.media.PickerLauncher
import card.CardInputFlow
import app.checkout.dialogs.InputFormatWatcher

class AddCardFragment : HiltInjectedFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and holds the inflated card form.
     */
    private var _binding: CardFormBinding? = null

    /**
     * Read-only access for code outside this class; it is null before onCreateView and after
     * onDestroyView.
     */
    val binding: CardFormBinding?
        get() = _binding

    val viewModel: AddPaymentViewModel by viewModels()

    @Inject
    lateinit var formatter: StringMappings

    @Inject
    lateinit var validator: CardInputFlow

    @Inject
    lateinit var mappings: CardBrandDetector

    @Inject
    lateinit var bannerAd: en_2

    @Inject
    lateinit var errorMapper: PickerLauncher

    @Inject
    lateinit var loaderDialog: LoaderDialogController

    @Inject
    lateinit var tracker: ScreenViewTracker

    @Inject
    lateinit var formExtensions: ErrorMapper

    @Inject
    lateinit var paymentRepository: MappingsHolder

    @Inject
    lateinit var overlayManager: MessagePresenter

    @Inject
    lateinit var fullBottomSheetBehavior: BottomSheetHelper

    val addressFormatter = AddressFormatter()

    /**
     * Must be assigned before any option or action result arrives, because the result listeners
     * dismiss it; being lateinit, reading it unassigned throws.
     */
    internal lateinit var selectOptionFragment: SelectOptionFragment

    /**
     * Both validation flows are assigned in onViewCreated from bindValidation and cannot be read
     * before then.
     */
    private lateinit var cardNumberValidation: Flow<Boolean>

    private lateinit var expiryValidation: Flow<Boolean>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the superclass dialog to be a BottomSheetDialog; the behavior is set
        // here, before the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        fullBottomSheetBehavior.setBehavior(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CardFormBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so views are not held past the view's destruction; the next
        // onCreateView supplies a new binding.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen or from the background logs the
        // view again.
        tracker.trackScreenView(AccountView.VIEW_ADD_CARD)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding; this local is captured by every listener and
        // collector below.
        val binding = _binding!!

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.etCardNumber.addTextChangedListener(CardMaskWatcher(this, binding))
        binding.etCardExpiration.addTextChangedListener(CardMaskWatcher(binding, this, 1))
        binding.etNameOwner.addTextChangedListener(CardMaskWatcher(binding, this, 2))

        // The field helpers are member extensions of the injected form extensions.
        with(formExtensions) {
            binding.etCardExpiration.disableTextSuggestions()
            binding.etNameOwner.disableTextSuggestions()

            // bindValidation ties the error text to the input layout and returns a Boolean flow
            // stored in the field; validator index 0 is used for the number and 1 for the expiry.
            cardNumberValidation = binding.tilCardNumber.bindValidation(
                getString(R.string.label_invalidCardNumber),
                validator.cardInputValidator(0)
            )

            expiryValidation = binding.tilCardExpiration.bindValidation(
                getString(R.string.label_invalidValidity),
                validator.cardInputValidator(1)
            )
        }

        // A second watcher on the card number, added after CardMaskWatcher, so both run on each
        // edit of that field.
        binding.etCardNumber.addTextChangedListener(InputFormatWatcher(formatter, binding.etCardNumber, 2))
        binding.etCardExpiration.addTextChangedListener(DateInputWatcher())

        // The included address chooser: its label is set here, and its spHide spinner supplies the
        // address read on save.
        val addressSpinnerBinding = binding.choiceAddress

        addressSpinnerBinding.tvLabel.apply {
            text = getString(R.string.label_chooseAddressCard)
        }

        // The address is null when nothing is selected or the item is not an Address; the card
        // number is stripped of special characters first.
        binding.btnSaveCard.setOnClickListener {
            viewModel.addCreditCard(
                AddCard(
                    cardOwnerName = binding.etNameOwner.rawValue(),
                    cardExpiry = binding.etCardExpiration.rawExpiration(),
                    address = addressSpinnerBinding.spHide.selectedItem as? Address,
                    cardNumber = binding.etCardNumber.text.toString().cleanSpecialCharacters()
                )
            )
        }

        // Collection runs only while STARTED and restarts on each return, so the latest state is
        // re-rendered after the sheet comes back to the foreground. The save's outcome goes to
        // CardFormEventHandler.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Effects run in their own child coroutine so they are collected alongside state;
                // both stop when the lifecycle drops below STARTED.
                launch { viewModel.effects.collect(CardFormEventHandler(this@AddCardFragment)) }
                // Each state is mapped through addCardStatus before branching; for example
                // CARD_ADDED_SUCCESS dismisses the sheet, while EMPTY hides the loader with false.
                viewModel.state.map(::addCardStatus).collect { state ->
                    when (state) {
                        is AddCardStatus.LOADING -> showLoading(binding)
                        is AddCardStatus.FAIL_REQUEST -> addCardError(binding)
                        is AddCardStatus.NO_ADDRESS -> {
                            showNoAddresses(
                                binding = binding,
                                addresses = state.addressList
                            )
                        }
                        is AddCardStatus.CARD_ADDED_SUCCESS -> dismiss()
                        is AddCardStatus.EMPTY -> hideLoading(binding, false)
                        is AddCardStatus.POPULATE_VIEW -> {
                            setAddresses(
                                binding = binding,
                                addresses = state.addresses,
                                defaultAddress = state.defaultAddress
                            )
                        }
                    }
                }
            }
        }

        // Listeners are keyed on this fragment's lifecycle, so results reach them only while it is
        // at least STARTED; registering the same key again replaces the earlier listener.
        parentFragmentManager.setFragmentResultListener("option_listener", this@AddCardFragment) { _, bundle ->
            when (bundle.get(Constants.OPTION)) {
                // Only the back-from-add-address option is handled; any other option value is
                // ignored.
                AllChoices.BACK_FROM_ADD_ADDRESS -> selectOptionFragment.dismiss()
            }
        }

        parentFragmentManager.setFragmentResultListener("action_listener", this@AddCardFragment) { _, bundle ->
            when {
                // The card-address choice is checked first, so a bundle with both keys runs only
                // that branch; the action runs before the picker is dismissed.
                bundle.containsKey(Constants.ACTION_CHOOSE_CARD_ADDRESS) -> {
                    choiceAddressClicked(binding)
                    selectOptionFragment.dismiss()
                }
                bundle.containsKey(Constants.ACTION_CHOOSE_ADDRESS) -> {
                    onAddAddressClicked(binding)
                    selectOptionFragment.dismiss()
                }
            }
        }

        parentFragmentManager.setFragmentResultListener("add_address_listener", this@AddCardFragment) { _, bundle ->
            when {
                // Error wins when both keys are present; an address failure reuses the card error
                // display, and success asks the view model to reload the addresses.
                bundle.containsKey(Constants.ADD_ADDRESS_ERROR) -> addCardError(binding)
                bundle.containsKey(Constants.ADD_ADDRESS_SUCCESS) -> viewModel.showAddressesAfterAdditionAddress()
            }
        }

        with(formExtensions) {
            // The scanner opens only when the field's scanner hook fires, and the scanned number
            // is passed to cardNumberScanned for etCardNumber.
            binding.etCardNumber.attachCardScanner {
                CardScanner.openScanner(requireContext()) { card ->
                    cardNumberScanned(
                        cardNumber = card,
                        cardNumberEditText = binding.etCardNumber
                    )
                }
            }
        }
    }
}
