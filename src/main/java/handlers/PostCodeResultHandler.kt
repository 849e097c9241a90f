package handlers

import account.model.CountryLocation
import app.address.actions.SetPostCode
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment

/**
 * Takes the post code typed in the post-code dialog to the invoice form's view model, which looks
 * it up and answers with its country location.
 */
class PostCodeResultHandler(private val fragment: AddInvoiceDataFragment) : (String) -> Unit {
    override fun invoke(postCode: String) {
        fragment.viewModel.dispatch(SetPostCode(postCode, CountryLocation(emptyMap(), emptyMap())))
    }
}
