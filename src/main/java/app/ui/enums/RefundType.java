/*
 * Three refund kinds: by cancellation, by return, and an unknown case.
 */
package app.ui.enums;

public enum RefundType {
    REFUND_BY_CANCELLATION, REFUND_BY_RETURN, REFUND_UNKNOW
}
