package app.editaddress

import app.address.actions.EditingAddress
import android.view.View
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import confirm.ConfirmDeleteListener
import dialogs.DialogFactory
import submit.SubmitAction

/**
 * Handles both the delete and save buttons of the address form, with type choosing the behaviour.
 */
class AddressClickListener(
    private val host: EditAddressHost,
    private val state: EditingAddress,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0: ask to delete the address, otherwise: validate the form and save
        when (type) {

            0 -> {
                val address = state.address
                val resources = host.resources
                val title = resources.getString(R.string.label_deleteAddress)
                val message = resources.getString(R.string.label_confirmDeleteAddress)
                val accept = resources.getString(R.string.label_accept)
                val cancel = resources.getString(R.string.label_cancel)

                // The dialog only asks the question; the deletion itself is left to the listener
                // registered just below.
                DialogFactory.create(
                    DialogConfig(title, message, accept, cancel, R.drawable.modal_error)
                ).show(host.childFragmentManager, "ErrorDialog")

                val action = ConfirmDeleteListener(host, address)
                // Registered under "confirmation_listener" so the confirm dialog can reach the
                // delete action; an answer left by an earlier dialog (the error modal's Accept) is
                // dropped first, so only this question's answer deletes.
                host.fragment.clearFragmentResult("confirmation_listener")
                host.fragment.setFragmentResultListener("confirmation_listener", action)
            }

            else -> {
                val submit = SubmitAction(host, state)

                // Every invalid field's message is joined into one string with no separator. With
                // no form the result is empty, so the save goes ahead.
                val errors = host.form?.formValues?.validateAll()?.fold("") { message, field ->
                    message + host.form?.buildErrorMessage(field.fieldName, field.error)
                } ?: ""

                if (errors.isEmpty()) {
                    submit.invoke()
                } else {
                    host.overlayManager.showErrorDialog(errors)
                }
            }
        }
    }

}
