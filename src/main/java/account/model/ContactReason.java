/*
 * Lists four reasons a user can select when making contact.
 */
package account.model;

public enum ContactReason {
    NO_MORE_EMAILS,
    PROBLEMS_WITH_ORDERS,
    UNINSTALL_APP,
    NOT_LIKE_PROMOTION
}
