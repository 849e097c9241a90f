package app.modal

import app.ui.enums.SnackbarType

/**
 * Result of the wish-list add that BaseFragment.addProductToCart starts: the product screen hears
 * 1001 (added); a failure shows its message as an error snackbar.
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
