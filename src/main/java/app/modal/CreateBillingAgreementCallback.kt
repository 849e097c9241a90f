package app.modal

import app.ui.enums.SnackbarType

/**
 * Result of a wish-list removal: the product screen hears 1002 (removed); a failure shows its
 * message as an error snackbar. BaseFragment.addProductToCartWithCard reports to
 * FavoriteToggleCallback, which also empties the card's heart.
 */
class CreateBillingAgreementCallback(val fragment: BaseFragment) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            fragment.productFragment?.onObjectReceived(1002)
        } else {
            fragment.showSnackbar(msg, SnackbarType.SNACKBAR_ERROR, false)
        }
    }
}
