package mappings

import account.model.NewPassword
import android.content.res.Resources
import com.galnevik.android.R

/**
 * Checks the change-password form before it is sent: an empty message means the form passes,
 * otherwise the message tells what to fix.
 */
class InvoiceMappings(private val resources: Resources) {

    fun NewPassword.validationMessage(): String = when {
        current.isEmpty() -> resources.getString(R.string.error_invalid_old_password)
        new.isEmpty() || new != newConfirm -> resources.getString(R.string.error_match_new_password)
        else -> ""
    }
}
