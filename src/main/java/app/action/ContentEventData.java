/*
 * Holds the element named by a content analytics event; toString always reports its contentType as
 * the fixed text Onboarding.
 */
package app.action;

/**
 * Data sent through Content events
 *
 */
public final class ContentEventData {
    public final String element;

    public ContentEventData(String element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return "ContentEventData{" +
                "contentType='" + "Onboarding" + '\'' +
                ", element='" + element + '\'' +
                '}';
    }
}
