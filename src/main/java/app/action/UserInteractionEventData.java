/*
 * Immutable description of one user interaction for analytics: the event type plus three free-text
 * strings naming the screen section, the action taken and the element acted on. toString quotes
 * each string, so a null field prints as 'null'.
 */
package app.action;

public final class UserInteractionEventData {
    public final AnalyticsEventType eventType;
    public final String section;
    public final String action;
    public final String element;

    public UserInteractionEventData(AnalyticsEventType eventType, String section, String action, String element) {
        this.eventType = eventType;
        this.section = section;
        this.action = action;
        this.element = element;
    }

    @Override
    public String toString() {
        return "UserInteractionEventData{" +
                "eventType=" + eventType +
                ", section='" + section + '\'' +
                ", action='" + action + '\'' +
                ", element='" + element + '\'' +
                '}';
    }
}
