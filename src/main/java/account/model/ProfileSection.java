/*
 * Enumerates profile screen sections, each tied to a lowercase action string returned by
 * getAction. A static Companion field points to the shared ActionLookup instance.
 */
package account.model;

import org.jetbrains.annotations.NotNull;

public enum ProfileSection {

    MY_PROFILE_SECTION("my_profile_section"),
    MY_ORDERS("my_orders"),
    MY_PERSONAL_DATA("my_personal_data"),
    MY_PAYMENT_METHOD("my_payment_method"),
    MY_ADDRESSES("my_addresses"),
    MY_COUPONS("my_coupons"),
    MY_INVOICE_DATA("my_invoice_data"),
    CMR_POINTS("cmr_points"),
    /**
     * The action string here is the singular "notification" rather than a copy of the constant
     * name.
     */
    NOTIFICATIONS("notification"),
    CHANGE_PASSWORD("change_password"),
    PENDING_ORDERS("pending_orders"),
    CLICK_AND_BUY("click_and_buy"),
    MY_BENEFITS("my_benefits"),
    MY_REVIEWS("my_reviews"),
    HELP_SECTION("help_section"),
    CUSTOMER_SUPPORT("customer_support"),
    CHANGE_COUNTRY("change_country"),
    ABOUT("about"),
    SELLER_IN_GALNEVIK("seller_in_galnevik"),
    LOGGED_OUT("logged_out");

    @NotNull
    private final String action;

    @NotNull
    public static final ActionLookup Companion;

    static {
        // This static initializer runs only after every enum constant is built, so Companion is
        // still null while the constructors run.
        Companion = ActionLookup.INSTANCE;
    }

    private ProfileSection(String action) {
        this.action = action;
    }

    @NotNull
    public final String getAction() {
        return this.action;
    }
}
