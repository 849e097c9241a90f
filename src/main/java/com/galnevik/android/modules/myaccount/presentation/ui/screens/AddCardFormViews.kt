package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.os.bundleOf
import app.address.actions.ShowingCardForm
import bindings.CardFormBinding
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment
import com.galnevik.android.modules.myaccount.domain.entities.Address

/** Keys of the fragment results that the add-card sheet listens to. */
object Constants {
    const val OPTION = "option_selected"
    const val ACTION_CHOOSE_CARD_ADDRESS = "action_choose_card_address"
    const val ACTION_CHOOSE_ADDRESS = "action_choose_address"
    const val ADD_ADDRESS_ERROR = "add_address_error"
    /** The address form sends the new address under this key. */
    const val ADD_ADDRESS_SUCCESS = "address"
}

/** Options that a picker sends back to the add-card sheet. */
enum class AllChoices {
    BACK_FROM_ADD_ADDRESS
}

/** The field's text as typed, without surrounding blanks. */
fun EditText.rawValue(): String = text?.toString().orEmpty().trim()

/** The expiry as typed in the field, "MM/yy". */
fun EditText.rawExpiration(): String = text?.toString().orEmpty()

/** Only letters and digits are kept: spaces and separators of the card number go. */
fun String.cleanSpecialCharacters(): String = replace(Regex("[^A-Za-z0-9]"), "")

/**
 * The view model's form state as the sheet shows it: ShowingCardForm fills the addresses (none:
 * NO_ADDRESS), LoadingState loads.
 */
internal fun addCardStatus(state: Any?): AddCardStatus = when {
    state !is ShowingCardForm -> AddCardStatus.LOADING
    state.allAddresses.isEmpty() -> AddCardStatus.NO_ADDRESS(state.allAddresses)
    else -> AddCardStatus.POPULATE_VIEW(state.allAddresses, state.selectedAddress)
}

internal fun AddCardFragment.showLoading(binding: CardFormBinding) {
    binding.btnSaveCard.isEnabled = false
    loaderDialog.showLoader()
}

/** The loader goes; with [showError] the request error is shown. */
internal fun AddCardFragment.hideLoading(binding: CardFormBinding, showError: Boolean) {
    loaderDialog.dismissLoader()
    binding.btnSaveCard.isEnabled = true
    if (showError) {
        overlayManager.showErrorDialog(getString(R.string.label_error_request))
    }
}

internal fun AddCardFragment.addCardError(binding: CardFormBinding) = hideLoading(binding, true)

/** With no address to choose the address row stays empty and nothing is selected. */
internal fun AddCardFragment.showNoAddresses(binding: CardFormBinding, addresses: List<Address>) =
    setAddresses(binding, addresses, null)

/**
 * The addresses fill the hidden spinner that the save reads; the default one is selected and shown
 * in the address row.
 */
internal fun AddCardFragment.setAddresses(
    binding: CardFormBinding,
    addresses: List<Address>,
    defaultAddress: Address?
) {
    hideLoading(binding, false)
    val spinner = binding.choiceAddress.spHide
    spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, addresses)
    val index = addresses.indexOfFirst { it.id == defaultAddress?.id }
    if (index >= 0) spinner.setSelection(index)
    binding.addressLayout.tvAddress.text = defaultAddress?.let { addressFormatter.format(it, false) }.orEmpty()
}

/** Opens the address picker over the spinner's addresses, the selected one marked. */
internal fun AddCardFragment.choiceAddressClicked(binding: CardFormBinding) {
    val spinner = binding.choiceAddress.spHide
    val selected = spinner.selectedItem as? Address
    val options = (0 until (spinner.adapter?.count ?: 0)).map { i ->
        val address = spinner.adapter.getItem(i) as Address
        SelectOptionFragment.Option(address.id.toString(), addressFormatter.format(address, false), selected?.id == address.id)
    }
    selectOptionFragment = SelectOptionFragment().apply {
        arguments = bundleOf(
            "title_list" to getString(R.string.label_chooseAddress),
            "item_list" to ArrayList(options),
            "action_icon" to R.drawable.ic_add
        )
    }
    selectOptionFragment.show(childFragmentManager, "SelectAddress")
}

/** Opens the address form with no address, that is in add mode. */
internal fun AddCardFragment.onAddAddressClicked(binding: CardFormBinding) {
    EditAddressFragment().show(childFragmentManager, "AddAddress")
}
