/*
 * Pairs the one account event constant with a fixed event-name string, which getEventName returns
 * unchanged.
 */
package app.analytics.account;

import org.jetbrains.annotations.NotNull;

public enum AccountEvent {

    EVENT_SUCCESS_CAUSE_DELETION_ACCOUNT("delete_account");

    @NotNull
    private final String eventName;

    AccountEvent(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return eventName;
    }
}
