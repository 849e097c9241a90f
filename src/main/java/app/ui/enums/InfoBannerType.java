/*
 * Four banner kinds with ordinals 0 to 3 in declaration order.
 */
package app.ui.enums;

public enum InfoBannerType {
    INTERNATIONAL_INFO,
    SAFE_TRANSACTIONS,
    FPAY_BANNER,
    WEBPAY_BANNER
}
