package app.modal

import app.ui.enums.SnackbarType

/**
 * Result of a wish-list add: the product screen hears 1001 (added); a failure shows its message as
 * an error snackbar. BaseFragment.addProductToCart reports to FavoriteAddedCallback, which also
 * marks the card and shows the message.
 */
class ConfirmBillingAgreementCallback(val fragment: BaseFragment) : (Boolean, String, List<*>?) -> Unit {
    override fun invoke(success: Boolean, errorMsg: String, products: List<*>?) {
        if (success) {
            fragment.productFragment?.onObjectReceived(1001)
        } else {
            fragment.showSnackbar(errorMsg, SnackbarType.SNACKBAR_ERROR, false)
        }
    }
}
