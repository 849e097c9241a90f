package app.action;

import events.PageLoadingState;

/**
 * A page started or finished loading; the trackers time the page by its name.
 */
public final class PageLoadingEvent {
    public final PageLoadingState state;
    public final String pageName;

    public PageLoadingEvent(PageLoadingState state, String pageName) {
        this.state = state;
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        return "PageLoadingEvent{state=" + state + ", pageName='" + pageName + "'}";
    }
}
