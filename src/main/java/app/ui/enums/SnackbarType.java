/*
 * Ten snackbar kinds; SNACKBAR_UNKNOW is declared first, so its ordinal is 0.
 */
package app.ui.enums;

public enum SnackbarType {
    SNACKBAR_UNKNOW,
    SNACKBAR_SUCCESS,
    SNACKBAR_WARNING,
    SNACKBAR_ERROR,
    SNACKBAR_CART,
    SNACKBAR_PROMOTION,
    SNACKBAR_PERMISSION_DENIED,
    SNACKBAR_DOWNLOADED_FILE,
    SNACKBAR_COPIED_INFO,
    SNACKBAR_COPIED_COUPON;
}
