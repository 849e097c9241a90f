/*
 * Turns card form events into UI. Every event first closes the loader; then validation errors
 * become one error dialog, a request failure becomes a snackbar, and a saved card is passed to the
 * parent fragment before the sheet closes.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.CancelOrderCallback
import app.address.actions.CardSaved
import app.address.actions.ShowFormValidationError
import app.address.actions.ShowSnackBarError
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.checkout2.CheckoutFormError
import com.galnevik.android.R
import kotlinx.coroutines.flow.FlowCollector
import util.StringUtils

internal class CardFormEventHandler(
    private val fragment: AddCardFragment
) : FlowCollector<CancelOrderCallback> {
    override suspend fun emit(value: CancelOrderCallback) {
        with(fragment) {
            // Runs before the branch, so the loader closes whatever event arrives.
            loaderDialog.dismissLoader()

            when (value) {
                is ShowFormValidationError -> {
                    // Errors are joined in the order given, each mapped to its string, into a
                    // single message; for example, an empty card number followed by an empty name
                    // yields the card number text followed by the name text.
                    val errorMessage = value.errors.fold("") { message, error ->
                        val stringId = with(mappings) {
                            // Each error must be a CheckoutFormError or the cast throws, and since
                            // this when yields a value, every new CheckoutFormError value needs
                            // its own string here.
                            when (error as CheckoutFormError) {
                                CheckoutFormError.EMPTY_CARD_NUMBER -> R.string.label_errorEmptyCardNumber
                                CheckoutFormError.EMPTY_NAME -> R.string.label_errorEmptyTitular
                                CheckoutFormError.EMPTY_ADDRESS -> R.string.label_errorEmptyAddress
                                CheckoutFormError.INVALID_NAME -> R.string.label_errorEmptyTitularLastName
                                CheckoutFormError.EMPTY_EXPIRY_DATE -> R.string.label_errorEmptyExpirationDay
                            }
                        }

                        StringUtils.concat(message, getString(stringId))
                    }

                    overlayManager.showErrorDialog(
                        errors = errorMessage
                    )
                }

                is ShowSnackBarError -> {
                    overlayManager.showRequestErrorSnackBar(binding!!.clSnackBarContainer)
                }

                is CardSaved -> {
                    // The saved card goes to the parent fragment under the "add_card_listener"
                    // key; with no parent fragment, no result is delivered but the sheet still
                    // closes.
                    parentFragment
                        ?.let { parent ->
                            val addressResult = bundleOf("credit_card" to value.card)
                            parent.setFragmentResult("add_card_listener", addressResult)
                        }

                    dismiss()
                }
            }
        }
    }
}
