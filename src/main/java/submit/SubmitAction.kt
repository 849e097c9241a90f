package submit

import app.address.actions.AddAddress
import app.address.actions.EditingAddress
import app.address.actions.UpdateAddressFields
import app.editaddress.EditAddressHost

/**
 * Saves the address form: an address being edited is updated, otherwise a new one is added.
 */
class SubmitAction(
    private val host: EditAddressHost,
    private val state: EditingAddress
) : () -> Unit {

    override fun invoke() {
        val fields = host.form?.formValues?.asDictionary() ?: emptyMap()
        val address = state.address
        host.loaderDialog.showLoader()
        host.viewModel.dispatch(if (address != null) UpdateAddressFields(address, fields) else AddAddress(fields))
    }
}
