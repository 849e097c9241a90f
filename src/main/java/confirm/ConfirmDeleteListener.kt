package confirm

import android.os.Bundle
import app.address.actions.DeleteAddress
import app.editaddress.EditAddressHost
import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Answer of the delete confirmation dialog: a positive "confirmation" deletes the address being
 * edited.
 */
class ConfirmDeleteListener(
    private val host: EditAddressHost,
    private val address: Address?
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        if (result.getBoolean("confirmation") && address != null) {
            host.loaderDialog.showLoader()
            host.viewModel.dispatch(DeleteAddress(address))
        }
    }
}
