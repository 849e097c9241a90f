/*
 * Six kinds of order summary, varying by store, address, bank address and invoice address.
 */
package app.ui.enums;

public enum OrderSummaryType {
    SUMMARY_ORDER,
    SUMMARY_ORDER_STORE,
    SUMMARY_ORDER_ADDRESS,
    SUMMARY_ORDER_ADDRESS_STORE,
    SUMMARY_ORDER_BANK_ADDRESS,
    SUMMARY_ORDER_INVOICE_ADDRESS
}
