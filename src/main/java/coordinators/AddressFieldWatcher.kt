package coordinators

import android.text.Editable
import android.text.TextWatcher
import app.address.actions.SetAddressPostCode
import app.editaddress.EditAddressHost

/**
 * Sends each change of the address form's post code to the edit-address view model.
 */
class AddressFieldWatcher(private val host: EditAddressHost) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        host.viewModel.dispatch(SetAddressPostCode(s?.toString().orEmpty()))
    }
}
