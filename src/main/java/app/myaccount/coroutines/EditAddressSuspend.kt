/*
 * Passes an address state to the edit view model's inputFlow, suspending until emit returns.
 */
package app.myaccount.coroutines

import app.address.actions.AddressState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel

internal suspend fun EditAddressViewModel.editAddress(addressData: AddressState) {
    inputFlow.emit(addressData)
}
