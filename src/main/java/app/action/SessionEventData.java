/*
 * Immutable data for a session analytics event: the event type and a session counter. toString
 * labels the output sessionEventData, beginning with a lowercase letter.
 */
package app.action;

/**
 * Data sent through Session events
 *
 */
public final class SessionEventData {
    public final AnalyticsEventType eventType;
    public final int counterSession;

    public SessionEventData(AnalyticsEventType eventType, int counterSession) {
        this.eventType = eventType;
        this.counterSession = counterSession;
    }

    @Override
    public String toString() {
        return "sessionEventData{" +
                "eventType=" + eventType +
                ", counterSession=" + counterSession +
                '}';
    }
}
