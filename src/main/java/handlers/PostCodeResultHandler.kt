package handlers

import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment

/**
 * Puts the post code typed in the post-code dialog into the invoice form's post code field, whose
 * watcher has the view model look it up and answer with its country location.
 */
class PostCodeResultHandler(private val fragment: AddInvoiceDataFragment) : (String) -> Unit {
    override fun invoke(postCode: String) {
        fragment.progressBinding?.fillValues(hashMapOf("postcode" to postCode))
    }
}
