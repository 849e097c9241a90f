package confirm

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import app.address.actions.DeleteAddress
import app.editaddress.EditAddressHost
import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Answer of the delete confirmation dialog: a positive "confirmation" deletes the address being
 * edited; a negative one keeps it.
 */
class ConfirmDeleteListener(
    private val host: EditAddressHost,
    private val address: Address?
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        // One answer per question: a later dialog's Accept (the form's error modal) is no delete.
        host.fragment.clearFragmentResultListener(requestKey)
        if (result.getBoolean("confirmation") && address != null) {
            host.loaderDialog.showLoader()
            host.viewModel.dispatch(DeleteAddress(address))
        }
    }
}
