package app.action;

import content.ClickedContentModel;

/**
 * This class is to hold the tracker.
 */

public final class TrackerHolder {
    public final ClickedContentModel tracker;

    /**
     * Wraps the clicked content model.
     */
    public TrackerHolder(ClickedContentModel tracker) {
        this.tracker = tracker;
    }
}
