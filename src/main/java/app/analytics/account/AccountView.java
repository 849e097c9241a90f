/*
 * Pairs each account-screen view constant with a fixed display-name string. The constructor sets
 * the string once and getEventName returns it unchanged. The sixteen strings are all distinct.
 */
package app.analytics.account;

import org.jetbrains.annotations.NotNull;

public enum AccountView {

    VIEW_MY_ACCOUNT("My Account Home"),
    VIEW_DELETE_MY_ACCOUNT("Delete My Account"),
    VIEW_SUCCESS_DELETION_ACCOUNT("Success Delete My Account"),
    VIEW_EDIT_ADDRESS("Edit Address"),
    VIEW_ADDRESS_LIST("Address List"),
    VIEW_PAYMENT_METHODS_LIST("Payment Methods List"),
    VIEW_ADD_CARD("Add Card"),
    /**
     * This is the only name with lower-case words after the first, so any exact string match must
     * keep that casing.
     */
    VIEW_INVOICE_DATA_LIST("Invoice data list"),
    VIEW_ADD_INVOICE_DATA("Create Invoice Data"),
    VIEW_MY_CMR_POINTS("My CMR Points"),
    VIEW_REGISTER_CMR_POINTS("CMR Points Register"),
    VIEW_MY_BENEFITS("My Benefits"),
    VIEW_REGISTER_LOYALTY("Loyalty"),
    VIEW_PERSONAL_DATA("Customer Profile"),
    VIEW_CHANGE_EMAIL("Change Email"),
    VIEW_CHANGE_PASSWORD("Change Password");

    @NotNull
    private final String eventName;

    AccountView(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return eventName;
    }
}
